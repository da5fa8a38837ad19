package com.obnorix

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The app starts from the manifest (App, then MainActivity) to the add-device screen with the menu in the drawer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : AppTest() {
    @Test
    fun startsOnAddDeviceScreenWithMenuInDrawer() {
        start()
        waitFor("add-device screen") { hasText(activity.getString(R.string.add_device_button_hint)) }
        assertTrue(activity.application is com.obnorix.app.App)
        assertTrue(currentFragment() is com.obnorix.presentation.feature.device.add.start.DeviceAddFragment)
        openMenu()
        waitFor("menu") { hasText(activity.getString(R.string.menu_profile_not_signed)) }
        view<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START, false)
        idle()
        println("Screen texts: " + texts())
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
