package com.obnorix

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.obnorix.presentation.feature.auth.login.LoginFragment
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.device.detail.DeviceDetailFragment
import com.obnorix.presentation.feature.device.share.access.AccessDeviceFragment
import com.obnorix.presentation.feature.device.share.list.ShareDeviceFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Sharing a box by e-mail, and editing or closing one user's access: the owner on the box's detail screen, a second account. */
@Config(qualifiers = "w411dp-h891dp")
class ShareTest : AppTest() {
    private fun s(id: Int) = activity.getString(id)
    private fun sendEnabled() = view<View>(R.id.button_send_invite).isEnabled

    /** Opens the share sheet from the detail screen and invites [email] as a guest. */
    private fun invite(email: String) {
        view<View>(R.id.button_share).performClick()
        waitFor("share list") { fragments().any { it is ShareDeviceFragment } && hasText(s(R.string.device_share_user_role_owner)) }
        type(R.id.input_user_email, email)
        view<View>(R.id.button_send_invite).performClick()
        waitFor("invited", 20_000) { rowShown(email) }
    }

    /** [text] shows in a row of the users list (not in the e-mail field). */
    private fun rowShown(text: String) = allViews().any { it.id == R.id.recycler_view && it.isShown && views(it).any { v ->
        v is android.widget.TextView && v.text.toString() == text } }

    private fun accessLoaded() = waitFor("access sheet") { hasText(s(R.string.device_access_close_access_to) + " My box") }

    /** Clicks view [id] of the access sheet (the share sheet under it has views of the same ids). */
    private fun press(id: Int) {
        fragments().first { it is AccessDeviceFragment }.requireView().findViewById<View>(id).performClick(); idle()
    }

    private fun switchTo(email: String) {
        openMenu(); click(s(R.string.menu_button_logout))
        waitFor("login") { currentFragment() is LoginFragment }
        type(R.id.input_email, email); type(R.id.input_password, "secret1")
        view<View>(R.id.btn_sign_in).performClick()
        waitFor("home") { currentFragment() is DeviceAddFragment }
    }

    @Test
    fun ownerInvitesAGuestWhoSeesAndOpensTheBox() {
        val guest = OtherUser(this, "Gina")
        signUpAndPair()
        view<View>(R.id.button_share).performClick()
        waitFor("share list") { hasText(s(R.string.device_share_user_role_owner)) }
        assertFalse(sendEnabled())
        type(R.id.input_user_email, "gina@")
        assertFalse("an invalid e-mail keeps Send disabled", sendEnabled())
        type(R.id.input_user_email, guest.email)
        assertTrue(sendEnabled())
        click(s(R.string.device_share_unlock_count_many))
        view<View>(R.id.button_send_invite).performClick()
        waitFor("guest in the list", 20_000) { rowShown(guest.email) && rowShown(s(R.string.device_share_user_role_guest)) }

        switchTo(guest.email)
        openMenu()
        waitFor("the box in the guest's menu") { hasText("My box") }
        tapRow("My box")
        waitFor("the box's detail") { currentFragment() is DeviceDetailFragment && hasText(s(R.string.device_detail_button_press_to_unlock)) }
    }

    @Test
    fun ownerMakesTheGuestAdminThenClosesItsAccess() {
        val guest = OtherUser(this, "Gail")
        OtherUser(this, "Hal").shareNewBox(guest.email, "Hall box")
        signUpAndPair()
        val id = currentFragment()!!.requireArguments().getString("id")!!
        invite(guest.email)

        tapRow(guest.email)
        accessLoaded()
        press(R.id.admin_role_radio_button)
        press(R.id.button_confirm)
        waitFor("admin in the list", 20_000) { fragments().none { it is AccessDeviceFragment } && rowShown(s(R.string.device_share_user_role_admin)) }

        tapRow(guest.email)
        accessLoaded()
        press(R.id.button_close_access)
        waitFor("guest gone from the list", 20_000) { fragments().none { it is AccessDeviceFragment } && !rowShown(guest.email) }

        switchTo(guest.email)
        openMenu()
        waitFor("the guest's menu") { hasText("Hall box") }
        assertFalse(hasText("My box"))
        // a link to the box's detail, as its menu row opened it before
        DeviceDetailFragment.start(NavHostFragment.findNavController(currentFragment()!!), id)
        waitFor("403 leads home") { ShadowToast.getTextOfLatestToast()?.contains("no access") == true && currentFragment() is DeviceAddFragment }
    }
}
