package com.obnorix

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.DialogInterface
import android.os.SystemClock
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.device.detail.DeviceDetailFragment
import com.obnorix.presentation.feature.device.schedule.DeviceScheduleFragment
import com.obnorix.presentation.feature.device.settings.DeviceSettingsFragment
import com.obnorix.presentation.view.schedule.WeekView
import com.obnorix.presentation.view.select_time.SelectRangeTimeBottomDialog
import devicesim.Box
import devicesim.BoxSimulator
import devicesim.BoxType
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

internal fun AppTest.fragments(fs: List<Fragment> = activity.supportFragmentManager.fragments): List<Fragment> =
    fs.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

/** Presses the round button of the lock view [id] for [ms] and lets it go. */
internal fun AppTest.hold(id: Int, ms: Long) {
    settle() // a user's press takes longer than the screen's loading
    val b = view<View>(id).findViewById<View>(R.id.button_action)
    fun send(action: Int) = b.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1f, 1f, 0))
    send(MotionEvent.ACTION_DOWN)
    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    send(MotionEvent.ACTION_UP)
    idle()
}

/** Taps the list row that shows [text]. */
internal fun AppTest.row(text: String) {
    var v: View = viewWithText(text)
    while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
    v.performClick(); idle()
}

/** Signs up through the register screen and pairs a new simulated box by its typed MAC; ends on its detail screen. Also used by other areas' tests. */
internal fun AppTest.signUpAndPair(): Box {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
    (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.enable()
    val n = System.nanoTime()
    val mac = freshMac("D1")
    val box = BoxSimulator.add(mac, "BOX_1-" + mac.takeLast(2), BoxType.BOX_1, "1234567890")
    start()
    hold(R.id.button_add, 100)
    click(activity.getString(R.string.login_button_register))
    type(R.id.input_name, "Tester"); type(R.id.input_email, "s$n@t.io"); type(R.id.input_password, "secret1")
    view<View>(R.id.btn_register).performClick()
    waitFor("registered") { ShadowDialog.getLatestDialog()?.isShowing == true }
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    waitFor("add screen") { currentFragment() is DeviceAddFragment }
    hold(R.id.button_add, 100)
    row(activity.getString(R.string.add_device_type_enter_mac))
    waitFor("mac screen") { allViews().any { it.id == R.id.input_mac && it.isShown } }
    type(R.id.input_mac, mac)
    view<View>(R.id.button_search).performClick()
    waitFor("name sheet", 20_000) { fragments().any { it is DeviceSettingsFragment } && allViews().any { it is EditText && it.isShown } }
    allViews().filterIsInstance<EditText>().first { it.isShown }.setText("My box"); idle()
    view<View>(R.id.button_confirm).performClick()
    waitFor("paired", 20_000) { hasText(activity.getString(android.R.string.ok)) }
    click(activity.getString(android.R.string.ok))
    waitFor("detail") { currentFragment() is DeviceDetailFragment && hasText("My box") && hasText(activity.getString(R.string.device_detail_button_press_to_unlock)) }
    return box
}

/** The weekly schedule editor of a registered box, opened from its detail screen. */
class ScheduleTest : AppTest() {
    companion object {
        /** The schedule tab is switched on by Remote Config, which the app reads once as it starts. */
        @BeforeClass @JvmStatic fun enableSchedule() = FirebaseRemoteConfig.setServerValues(mapOf("enableSchedule" to "true",
            "defaultDeviceConfig" to """[{"alias":"BOX_1","type":"box_1","key":"1234567890","other_keys":["1234567890"]}]"""))
        @AfterClass @JvmStatic fun resetConfig() = FirebaseRemoteConfig.setServerValues(null)
    }

    private fun s(id: Int) = activity.getString(id)
    private fun <T> only(c: Class<T>) = fragments().filterIsInstance(c).single()

    /** Taps the week view in day column [day] (0..6) at [hours] after 00:00 (the view fires on ACTION_UP). */
    private fun tap(day: Int, hours: Float) {
        val w = view<WeekView>(R.id.week_view)
        val d = activity.resources.displayMetrics.density
        val p = TextPaint().apply { textSize = 12 * activity.resources.displayMetrics.scaledDensity }
        // hour column: widest label + 2x8dp (late columns barely move with it); header: two lines + 2x8dp
        val left = p.measureText("12 AM") + 16 * d
        val x = left + (day + 0.5f) * (w.width - left) / 7
        val y = 2 * p.fontMetrics.let { it.descent - it.ascent } + 16 * d + hours * 50 * d
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { w.dispatchTouchEvent(MotionEvent.obtain(t, t, it, x, y, 0)) }
        idle()
    }

    private fun time(id: Int, h: Int, m: Int = 0) { view<TimePicker>(id).apply { hour = h; minute = m }; idle() }

    private fun answer() = waitFor("answer") { allViews().none { it.id == R.id.loading && it.isShown } }

    /** Presses Done, which must be enabled, and waits for the server's answer to reach the sheet. */
    private fun done() = view<Button>(R.id.btnDone).let { assertTrue(it.isEnabled); it.performClick(); answer() }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
    }

    @Test
    fun editsWeeklySchedule() {
        val box = signUpAndPair()
        waitFor("loaded") { hasText(s(R.string.device_detail_button_press_to_unlock)) }
        (viewWithText(s(R.string.device_detail_tab_schedule_lock)).parent as View).performClick(); idle()
        click(s(R.string.device_detail_set_schedule))
        waitFor("sheet") { hasText(s(R.string.device_schedule_hint_click_to_edit)) }
        // the week starts on the locale's first weekday; its columns 5 and 6 are used
        val boxes = listOf(R.id.rb_sun, R.id.rb_mon, R.id.rb_tue, R.id.rb_wed, R.id.rb_thu, R.id.rb_fri, R.id.rb_sat)
        val fifth = boxes[(Calendar.getInstance().firstDayOfWeek + 4) % 7]

        // "Add": 01:00 to 03:00 on column 5's weekday; an end before the start keeps Done disabled
        click(s(R.string.device_schedule_button_add_new))
        waitFor("add dialog") { hasText(s(R.string.time_range_title)) }
        boxes.forEach { view<CheckBox>(it).isChecked = it == fifth }
        time(R.id.picker_from, 1)
        view<View>(R.id.to_layout).performClick(); idle()
        time(R.id.picker_to, 0, 30)
        assertFalse(view<Button>(R.id.btnDone).isEnabled)
        time(R.id.picker_to, 3)
        done()
        waitFor("first event") { hasText(s(R.string.device_schedule_button_clear)) }

        // a tap on an empty slot of column 6 adds 01:00 to 02:00 on its weekday
        tap(6, 1.5f)
        waitFor("add dialog 2") { hasText(s(R.string.time_range_title)) }
        view<View>(R.id.to_layout).performClick(); idle()
        time(R.id.picker_to, 2)
        done()

        // a tap on the first event edits it to end at 04:00
        tap(5, 2f)
        waitFor("edit dialog") { hasText(s(R.string.time_range_view_title)) }
        view<View>(R.id.to_layout).performClick(); idle()
        time(R.id.picker_to, 4)
        done()
        tap(5, 3.5f)
        waitFor("edited") { hasText(s(R.string.time_range_view_title)) && hasText("04:00") }
        only(SelectRangeTimeBottomDialog::class.java).dismiss()
        tap(6, 1.5f)
        waitFor("second event") { hasText(s(R.string.time_range_view_title)) && hasText("02:00") }
        only(SelectRangeTimeBottomDialog::class.java).dismiss()

        // lock by the schedule from the detail screen: it asks for auto-lock first
        only(DeviceScheduleFragment::class.java).dismiss(); idle()
        waitFor("press to lock") { hasText(s(R.string.device_detail_button_press_to_timer_lock)) }
        hold(R.id.button_lock, 2500)
        waitFor("settings") { fragments().any { it is DeviceSettingsFragment } && hasText("Auto lock") }
        box.isAutoLockOn = false
        row("Auto lock")
        confirm() // connect to the box
        waitFor("auto lock on", 20_000) { box.isAutoLockOn && allViews().none { it.id == R.id.loading && it.isShown } }
        only(DeviceSettingsFragment::class.java).dismiss(); idle()
        waitFor("press to lock") { hasText(s(R.string.device_detail_button_press_to_timer_lock)) }
        hold(R.id.button_lock, 2500)
        waitFor("locked by the schedule") { hasText(s(R.string.device_detail_button_show_schedule)) }

        // while it is on, the schedule can't be edited; turn it off, then clear it
        click(s(R.string.device_detail_button_show_schedule))
        waitFor("active sheet") { hasText(s(R.string.device_schedule_button_turn_off)) }
        tap(0, 1.5f)
        assertEquals(s(R.string.device_schedule_hint_turn_off_to_edit), ShadowToast.getTextOfLatestToast())
        click(s(R.string.device_schedule_button_turn_off)); confirm(); answer()
        waitFor("turned off") { hasText(s(R.string.device_schedule_hint_click_to_edit)) && hasText(s(R.string.device_schedule_button_clear)) }
        click(s(R.string.device_schedule_button_clear)); confirm(); answer()
        waitFor("cleared") { !hasText(s(R.string.device_schedule_button_clear)) }
        tap(5, 2f)
        waitFor("no event left") { hasText(s(R.string.time_range_title)) }
        controller.recreate(); idle() // as after a rotation: the time sheet closes
        assertFalse(hasText(s(R.string.time_range_title)))
    }
}
