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
        type(R.id.input_email, "d$n@t.io"); type(R.id.input_password, "secret1")
        view<View>(R.id.btn_sign_in).performClick()
        waitFor("add screen") { currentFragment() is DeviceAddFragment }
        hold(R.id.button_add, 100)
        click(activity.getString(R.string.add_device_type_enter_mac))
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

    @Test
    fun detailShowsTheRegisteredBox() {
        val box = signUpAndPair()
        waitFor("loaded") { hasText(activity.getString(R.string.device_detail_button_press_to_unlock)) }
        println("DETAIL: " + texts())
    }
}
