package com.obnorix

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.device.detail.DeviceDetailFragment
import com.obnorix.presentation.feature.device.settings.DeviceSettingsFragment
import devicesim.Box
import devicesim.BoxSimulator
import devicesim.BoxType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J26–J29, J36: a box the user registered through the app, on its detail screen. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class DeviceDetailTest : AppTest() {
    private fun all(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
    private inline fun <reified T> find(): T? = all(activity.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull()

    /** Presses the round button of the lock view [id] for [ms] and lets it go. */
    private fun hold(id: Int, ms: Long) {
        val b = view<View>(id).findViewById<View>(R.id.button_action)
        fun send(action: Int) = b.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1f, 1f, 0))
        send(MotionEvent.ACTION_DOWN)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        send(MotionEvent.ACTION_UP)
        idle()
    }

    /** Clicks the nearest clickable view holding text [t] (a list row). */
    private fun tap(t: String) {
        var v: View = viewWithText(t)
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick(); idle()
    }

    /** Drags a finger [dy] px up or down across view [v], slowly enough not to fling. */
    private fun drag(v: View, dy: Float) {
        val t = SystemClock.uptimeMillis()
        val x = v.width / 2f; val y = v.height / 2f
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy / 2, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy)
            .forEachIndexed { i, (action, d) -> v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 400L, action, x, y + d, 0)) }
        idle()
    }

    private fun dialogOk() { ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick(); idle() }

    /** Signs up through the register screen, then pairs a simulated box by typed MAC; ends on its detail screen. */
    private fun signUpAndPair(): Box {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.enable()
        val n = System.nanoTime()
        val mac = "D0:%02X:%02X:%02X:%02X:%02X".format(*(0..4).map { (n shr (it * 8)).toInt() and 0xFF }.toTypedArray())
        val box = BoxSimulator.add(mac, "BOX_1-" + mac.takeLast(2), BoxType.BOX_1, "1234567890")
        start()
        hold(R.id.button_add, 100)
        click(activity.getString(R.string.login_button_register))
        type(R.id.input_name, "Tester"); type(R.id.input_email, "d$n@t.io"); type(R.id.input_password, "secret1")
        view<View>(R.id.btn_register).performClick()
        waitFor("registered") { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialogOk()
        println("AFTER OK: " + currentFragment() + texts())
        waitFor("add screen") { currentFragment() is DeviceAddFragment }
        hold(R.id.button_add, 100)
        tap(activity.getString(R.string.add_device_type_enter_mac))
        type(R.id.input_mac, mac)
        view<View>(R.id.button_search).performClick()
        waitFor("name sheet", 20_000) { find<DeviceSettingsFragment>() != null && allViews().any { it is EditText && it.isShown } }
        println("SHEET: " + texts())
        allViews().filterIsInstance<EditText>().first { it.isShown }.setText("My box"); idle()
        view<View>(R.id.button_confirm).performClick()
        waitFor("paired", 20_000) { hasText(activity.getString(android.R.string.ok)) }
        println("PAIRED: " + texts() + " " + box)
        click(activity.getString(android.R.string.ok))
        waitFor("detail") { currentFragment() is DeviceDetailFragment && hasText("My box") }
        return box
    }

    private fun shot(name: String) {
        val root = activity.window.decorView
        val bitmap = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        java.io.File("/tmp/td/$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun detailShowsTheRegisteredBox() {
        signUpAndPair()
        waitFor("loaded") { hasText(activity.getString(R.string.device_detail_button_press_to_unlock)) }
        println("DETAIL: " + texts())
        shot("detail")
    }

    @Test
    fun holdUnlocksAndLocksTheBox() {
        val box = signUpAndPair()
        waitFor("loaded") { hasText(activity.getString(R.string.device_detail_button_press_to_unlock)) }
        box.isLocked = true
        box.voltage = 2700
        hold(R.id.button_lock, 3500)
        waitFor("unlocked", 20_000) { !box.isLocked && hasText(activity.getString(R.string.device_detail_unlocked)) }
        println("UNLOCKED: " + texts() + box + " dialog=" + ShadowDialog.getLatestDialog())
        shot("unlocked")
        hold(R.id.button_lock, 3500)
        waitFor("locked", 20_000) { box.isLocked && hasText(activity.getString(R.string.device_detail_button_locked)) }
        println("LOCKED: " + texts() + box)
    }

    @Test
    fun timerLockCountsDownAndEnds() {
        signUpAndPair()
        waitFor("loaded") { hasText(activity.getString(R.string.device_detail_button_press_to_unlock)) }
        tap(activity.getString(R.string.device_detail_tab_timer_lock))
        println("TIMER TAB: " + texts())
        click(activity.getString(R.string.device_detail_set_timer))
        println("DIALOG: " + texts())
        shot("timer-dialog")
        val done = view<View>(R.id.btnDone)
        println("done enabled=" + done.isEnabled)
        drag(view(R.id.minute_spinner), -120f)
        println("minute=" + view<android.widget.NumberPicker>(R.id.minute_spinner).value + " done enabled=" + done.isEnabled)
        done.performClick(); idle()
        println("AFTER DONE: " + texts())
        hold(R.id.button_lock, 2500)
        waitFor("counting", 20_000) { hasText("0h 0m 5") }
        println("COUNTING: " + texts())
        shot("timer")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        waitFor("ended", 20_000) { hasText(activity.getString(R.string.device_detail_button_press_to_unlock)) && !hasText("0h 0m") }
        println("ENDED: " + texts())
    }

    @Test
    fun scheduleLockNeedsAutoLock() {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.setServerValues(mapOf("enableSchedule" to "true", "lowBatteryVoltage" to "2850", "defaultDeviceConfig" to "[]", "defaultLockKey" to "12345678"))
        try {
            signUpAndPair()
            waitFor("loaded") { hasText(activity.getString(R.string.device_detail_button_press_to_unlock)) }
            println("TABS: " + texts() + com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("enableSchedule") + " " + view<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(2)?.view?.visibility)
            tap(activity.getString(R.string.device_detail_tab_schedule_lock))
            println("SCHEDULE TAB: " + texts())
            shot("schedule")
            hold(R.id.button_lock, 2500)
            waitFor("settings", 20_000) { find<DeviceSettingsFragment>() != null }
            println("SHEET: " + texts() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        } finally {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.setServerValues(null)
        }
    }
}
