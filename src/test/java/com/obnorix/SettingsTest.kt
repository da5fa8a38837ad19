package com.obnorix

import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.device.settings.DeviceSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings sheet of a registered box, opened from its detail screen. */
@Config(qualifiers = "w411dp-h891dp")
class SettingsTest : AppTest() {
    private fun s(id: Int) = activity.getString(id)
    private fun sheet() = fragments().firstOrNull { it is DeviceSettingsFragment } as DeviceSettingsFragment?
    private fun loaded() = sheet()?.view?.findViewById<View>(R.id.loading)?.isShown == false && hasText("Quick unlock")

    private fun openSettings() {
        view<View>(R.id.button_settings).performClick()
        waitFor("settings", 20_000) { loaded() }
    }

    /** The switch of the settings row titled [title]. */
    private fun switchOf(title: String): CompoundButton =
        generateSequence<View>(viewWithText(title)) { it.parent as? View }.first { it.id == R.id.switch_item }
            .findViewById(R.id.switch_view)

    private fun nameField(): EditText = sheet()!!.requireView().let { v -> views(v) }.filterIsInstance<EditText>().first { it.isEnabled }

    private fun dialogOk() {
        waitFor("dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun settingsChangeSwitchesTimeZoneAndNameThenDeleteTheBox() {
        val box = signUpAndPair()
        openSettings()
        tapRow("Quick unlock")
        waitFor("quick unlock saved") { loaded() && switchOf("Quick unlock").isChecked }
        assertTrue(switchOf("Sounds").isChecked)
        tapRow("Sounds")
        dialogOk() // not connected: connect first
        waitFor("box's sound off", 20_000) { !box.isSoundOn && loaded() && !switchOf("Sounds").isChecked }
        tapRow("Time zone")
        waitFor("time zones") { hasText("Tokyo") && hasText("Berlin") }
        type(R.id.action_input, "tok")
        assertFalse(hasText("Berlin"))
        tapRow("Tokyo")
        waitFor("time zone saved") { loaded() && hasText("Tokyo") }

        nameField().setText(""); idle()
        view<View>(R.id.button_confirm).performClick()
        waitFor("empty name refused") { ShadowToast.getTextOfLatestToast()?.contains("name") == true }
        assertTrue(sheet() != null)
        nameField().setText("Box B"); idle()
        // its row taken for the MAC address row, as recycling does: the MAC is not reported as the name
        val field = nameField()
        val rows = generateSequence<View>(field) { it.parent as? View }.first { it is RecyclerView } as RecyclerView
        rows.adapter!!.bindViewHolder(rows.findContainingViewHolder(field)!!, 0); idle()
        view<View>(R.id.button_confirm).performClick()
        waitFor("renamed", 20_000) { sheet() == null && hasText("Box B") && hasText(s(R.string.device_detail_button_click_to_unlock)) }
        openMenu()
        val menu = { views(activity.findViewById(R.id.fragment_menu)).filterIsInstance<TextView>().map { it.text.toString() } }
        waitFor("menu lists the new name") { "Box B" in menu() && "My box" !in menu() }
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers(); idle()

        openSettings()
        assertTrue(switchOf("Quick unlock").isChecked)
        assertFalse(switchOf("Sounds").isChecked)
        assertTrue(hasText("Tokyo"))
        assertEquals("Box B", nameField().text.toString())
        view<View>(R.id.button_delete).performClick(); idle()
        dialogOk()
        waitFor("home", 20_000) { currentFragment() is DeviceAddFragment }
        assertEquals(s(R.string.device_detail_removed_device), ShadowToast.getTextOfLatestToast())
        openMenu()
        waitFor("the box gone from the menu") { hasText(s(R.string.menu_button_add_device)) && !hasText("Box B") }
    }
}
