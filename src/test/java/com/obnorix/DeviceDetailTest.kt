/*
 * Tests the detail screen of a paired box through simple, timer and schedule locking and through
 * the connection chip. The class fixes the screen size and sets Remote Config before any test
 * runs. That config turns the schedule tab on and sets the low-battery threshold the hold test
 * depends on. Each test takes its box from signUpAndPair and sets the simulated lock state,
 * voltage or auto-lock before pressing, then waits on both the box and the screen text. Long spans
 * pass through loop, which moves the main looper's clock. drag turns the timer wheel, and tap
 * climbs from a label to its clickable row or tab.
 */
package com.obnorix

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obnorix.presentation.feature.device.detail.DeviceDetailFragment
import com.obnorix.presentation.feature.device.schedule.DeviceScheduleFragment
import com.obnorix.presentation.feature.device.settings.DeviceSettingsFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A box the user registered through the app, driven from its detail screen. */
@Config(qualifiers = "w360dp-h760dp")
class DeviceDetailTest : AppTest() {
    companion object {
        /** Remote Config, read once as the app starts, switches the schedule tab on. */
        @BeforeClass @JvmStatic fun enableSchedule() = FirebaseRemoteConfig.setServerValues(mapOf("enableSchedule" to "true", "lowBatteryVoltage" to "2850", "defaultDeviceConfig" to "[]"))
        /**
         * Passing null clears the values, so they do not carry over to later classes.
         */
        @AfterClass @JvmStatic fun resetConfig() = FirebaseRemoteConfig.setServerValues(null)
    }

    private fun s(id: Int) = activity.getString(id)
    /**
     * Returns the first fragment of type T from fragments(), or null if there is none.
     */
    private inline fun <reified T> find(): T? = fragments().filterIsInstance<T>().firstOrNull()
    /**
     * Advances the looper clock by ms in one step, with none of the wall-clock waiting that
     * waitFor needs.
     */
    private fun loop(ms: Long) = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Drags a finger [dy] px across view [v], slowly enough not to fling. */
    private fun drag(v: View, dy: Float) {
        val t = SystemClock.uptimeMillis()
        // Sends four events 400 ms apart in event time: down at the centre, a move half-way, a
        // move the full dy, and up there. For dy -120 the offsets are 0, -60, -120 and -120, at 0,
        // 400, 800 and 1200 ms.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy / 2, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy)
            .forEachIndexed { i, (action, d) -> v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 400L, action, v.width / 2f, v.height / 2f + d, 0)) }
        idle()
    }

    /** Clicks the nearest clickable view holding text [t] (a list row, a tab). */
    private fun tap(t: String) {
        var v: View = viewWithText(t)
        // The text view itself is often not clickable, so the walk climbs through the parents to
        // the first clickable one, stopping at the root.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick(); idle()
    }

    /**
     * button1 is the dialog's positive button.
     */
    private fun dialogOk() { ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick(); idle() }

    /**
     * Compares drawables by their constant state, because each lookup gives a new Drawable object.
     */
    private fun battery() = view<ImageView>(R.id.icon_battery).drawable.constantState
    /**
     * Searches the activity window without view's shown filter, so the chip can be checked while
     * it is hidden.
     */
    private fun connectedChip() = views(activity.window.decorView).first { it.id == R.id.layout_connected }

    @Test
    fun detailShowsTheBoxItsLockStateAndBattery() {
        signUpAndPair()
        listOf("My box", s(R.string.device_detail_button_locked), s(R.string.device_detail_tab_simple_lock), s(R.string.device_detail_tab_timer_lock),
            s(R.string.device_detail_tab_schedule_lock), s(R.string.device_detail_button_records), s(R.string.device_detail_button_settings)).forEach { assertTrue(it, hasText(it)) }
        // Before any connection the battery shows the no-info icon.
        assertEquals(activity.getDrawable(R.drawable.ic_battery_no_info)!!.constantState, battery())
        assertFalse(connectedChip().isShown)
    }

    @Test
    fun holdUnlocksThenLocksTheBox() {
        val box = signUpAndPair()
        // Set before the hold: the box starts locked and below the 2850 threshold.
        box.isLocked = true
        box.voltage = 2700
        hold(R.id.button_lock, 3500)
        waitFor("unlocked", 20_000) { !box.isLocked && hasText(s(R.string.device_detail_unlocked)) && hasText(s(R.string.device_detail_press_to_lock)) }
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // low battery
        assertTrue(views(ShadowDialog.getLatestDialog().window!!.decorView).any { (it as? android.widget.TextView)?.text == s(R.string.device_detail_battery_power_is_low_title) })
        // Besides the dialog, the icon switches to the low-battery one.
        assertEquals(activity.getDrawable(R.drawable.ic_battery_low)!!.constantState, battery())
        // Closes the dialog so that the second hold reaches the button.
        dialogOk()
        hold(R.id.button_lock, 3500)
        waitFor("locked", 20_000) { box.isLocked && hasText(s(R.string.device_detail_button_locked)) }
    }

    @Test
    fun timerLockCountsDownAndEnds() {
        signUpAndPair()
        tap(s(R.string.device_detail_tab_timer_lock))
        click(s(R.string.device_detail_set_timer))
        val done = view<View>(R.id.btnDone)
        assertFalse(done.isEnabled) // 0d 0h 0m
        // A 120 px upward drag on the minute wheel selects one minute, which enables Done.
        drag(view(R.id.minute_spinner), -120f)
        assertTrue(done.isEnabled)
        done.performClick(); idle()
        waitFor("timer chosen") { hasText("0h 1m 0s") && hasText(s(R.string.device_detail_button_press_to_timer_lock)) }
        click("0h 1m 0s") // opens with the chosen minute, ready to confirm
        assertTrue(view<View>(R.id.btnDone).isEnabled)
        view<View>(R.id.btnDone).performClick(); idle()
        hold(R.id.button_lock, 2500)
        // 0h 0m 5 matches the countdown in its first seconds, such as 0h 0m 59s; the timer tab is
        // hidden while the timer runs.
        waitFor("counting", 20_000) { hasText("0h 0m 5") && hasText(s(R.string.device_detail_button_locked)) && !hasText(s(R.string.device_detail_tab_timer_lock)) }
        // 61 s of looper time take the one-minute timer past its end.
        loop(61_000)
        waitFor("ended", 20_000) { hasText(s(R.string.device_detail_tab_timer_lock)) && !hasText("0h 0m") }
        tap(s(R.string.device_detail_tab_timer_lock))
        click(s(R.string.device_detail_set_timer))
        controller.recreate(); idle() // as after a rotation: the timer sheet closes
        // No Done button is left anywhere after the recreation.
        assertTrue(allViews().none { it.id == R.id.btnDone })
    }

    @Test
    fun scheduleLockWaitsForAutoLock() {
        val box = signUpAndPair()
        tap(s(R.string.device_detail_tab_schedule_lock))
        click(s(R.string.device_detail_set_schedule))
        click(s(R.string.device_schedule_button_add_new))
        // Ticks all seven days, so the event covers whatever day the test runs on.
        listOf(R.id.rb_mon, R.id.rb_tue, R.id.rb_wed, R.id.rb_thu, R.id.rb_fri, R.id.rb_sat, R.id.rb_sun).forEach { view<CheckBox>(it).isChecked = true }
        view<View>(R.id.to_layout).performClick(); idle()
        // Sets the event to end at 23:00.
        view<TimePicker>(R.id.picker_to).apply { hour = 23 }; idle()
        view<View>(R.id.btnDone).performClick()
        waitFor("event added") { hasText(s(R.string.device_schedule_button_clear)) }
        // Closes the schedule sheet to return to the detail screen.
        find<DeviceScheduleFragment>()!!.dismiss(); idle()
        waitFor("press to lock") { hasText(s(R.string.device_detail_button_press_to_timer_lock)) }
        hold(R.id.button_lock, 2500)
        // With a schedule set, the first lock press opens the settings at auto-lock and shows a
        // toast explaining why.
        waitFor("settings at auto-lock") { find<DeviceSettingsFragment>() != null && hasText("Auto lock") }
        assertEquals(s(R.string.device_detail_message_first_autolock_enable), ShadowToast.getTextOfLatestToast())
        // Auto-lock is off on the box, so turning it on has to reach the simulator.
        box.isAutoLockOn = false
        tap("Auto lock")
        dialogOk() // connect to the box
        // Waits for both the box's state and the loading indicator to disappear.
        waitFor("auto-lock on", 20_000) { box.isAutoLockOn && allViews().none { it.id == R.id.loading && it.isShown } }
        find<DeviceSettingsFragment>()!!.dismiss(); idle()
        hold(R.id.button_lock, 2500)
        // The show-schedule button marks a lock that the schedule holds.
        waitFor("locked by the schedule", 20_000) { hasText(s(R.string.device_detail_button_show_schedule)) }
    }

    @Test
    fun connectionIsReportedWhileTheAppIsActive() {
        signUpAndPair()
        hold(R.id.button_lock, 3500) // connects: READY is reported to the server
        waitFor("unlocked", 20_000) { hasText(s(R.string.device_detail_unlocked)) }
        openMenu()
        tap("My box") // a fresh screen shows the connection the server holds
        // A fresh detail screen shows the connected chip with the user name Tester.
        waitFor("chip") { currentFragment() is DeviceDetailFragment && view<View>(R.id.layout_connected).isShown && hasText("Tester") }
        controller.pause().stop()
        val until = System.currentTimeMillis() + 11_500 // the app drops its boxes 10 s after it stops
        // The wait is measured on the wall clock, while waitFor keeps running the looper in its 50
        // ms steps.
        waitFor("stopped", 20_000) { System.currentTimeMillis() > until }
        controller.start().resume()
        // After the app resumes, the chip disappears.
        waitFor("connection gone", 20_000) { !connectedChip().isShown }
    }
}
