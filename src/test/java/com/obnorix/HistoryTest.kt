package com.obnorix

import android.view.View
import android.widget.DatePicker
import com.obnorix.presentation.feature.device.history.DeviceRecordsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The history of a registered box, written by unlocks and locks done on its detail screen. */
class HistoryTest : AppTest() {
    private fun s(id: Int) = activity.getString(id)
    /** History rows shown: each names who changed the box. */
    private fun entries() = texts().count { it == "Changed by Tester" }

    /** Picks the day [daysAgo] before today in the date sheet of the history. */
    private fun pickDate(daysAgo: Int) {
        view<View>(R.id.button_select_date).performClick(); idle()
        val day = Calendar.getInstance().apply { add(Calendar.DATE, -daysAgo) }
        view<DatePicker>(R.id.datePicker).updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        view<View>(R.id.btnDone).performClick(); idle()
    }

    @Test
    fun showsHistoryByDate() {
        val box = signUpAndPair()
        waitFor("loaded") { hasText(s(R.string.device_detail_button_press_to_unlock)) }
        hold(R.id.button_lock, 3500)
        waitFor("unlocked", 20_000) { !box.isLocked && hasText(s(R.string.device_detail_press_to_lock)) }
        hold(R.id.button_lock, 3500)
        waitFor("locked", 20_000) { box.isLocked && hasText(s(R.string.device_detail_button_press_to_unlock)) }
        view<View>(R.id.button_records).performClick()
        waitFor("history") { fragments().any { it is DeviceRecordsFragment } && hasText("Opened") && entries() == 2 }
        pickDate(1)
        waitFor("yesterday is empty") { hasText(s(R.string.empty_list_text)) && entries() == 0 }
        pickDate(0)
        val today = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date())
        waitFor("today") { hasText(today) && entries() == 2 }
        click(s(R.string.device_records_all))
        waitFor("all") { !hasText(today) && entries() == 2 }
        view<View>(R.id.button_select_date).performClick(); idle()
        controller.recreate(); idle() // as after a rotation: the date sheet closes
        assertTrue(allViews().none { it is DatePicker })
    }
}
