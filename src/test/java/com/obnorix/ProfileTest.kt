/*
 * Covers profile editing, photo upload, account deletion and the customer-service form, each
 * starting from a fresh account registered through the app's own screens. signUp walks through
 * login, register and the success dialog to home, and returns the email. openProfile then waits
 * for that email to appear in the profile's email field. Errors are read from the latest toast and
 * dialogs from Robolectric's latest dialog. The photo test answers the picker request through the
 * activity's result path, with content served from a registered input stream.
 */
package com.obnorix

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.obnorix.presentation.feature.auth.login.LoginFragment
import com.obnorix.presentation.feature.auth.registration.RegisterFragment
import com.obnorix.presentation.feature.customer_service.CustomerServiceFragment
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.profile.edit.ProfileEditFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** Edit profile, profile photo, delete account, customer-service report. */
class ProfileTest : AppTest() {
    private fun s(id: Int) = activity.getString(id)
    /**
     * Text of the latest toast shown, or null if no toast has been shown.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
    private fun press(id: Int) { view<View>(id).performClick(); idle() }

    /** Signs up through the app's register screen; ends signed in on home. */
    private fun signUp(email: String = "p${System.nanoTime()}@t.io"): String {
        start(); openMenu(); click(s(R.string.login_button_sign_in))
        waitFor("login") { currentFragment() is LoginFragment }
        click(s(R.string.login_button_register))
        waitFor("register") { currentFragment() is RegisterFragment }
        type(R.id.input_name, "Tester"); type(R.id.input_email, email); type(R.id.input_password, "secret1")
        press(R.id.btn_register)
        waitFor("success dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("home") { currentFragment() is DeviceAddFragment }
        return email
    }

    private fun openProfile(email: String) {
        openMenu(); click(s(R.string.menu_button_edit_profile))
        // Waits until the email field shows the expected address, so the form has been filled from
        // the profile and has not merely been opened.
        waitFor("profile") { currentFragment() is ProfileEditFragment && view<EditText>(R.id.input_email).text.toString() == email }
    }

    @Test
    fun editProfile() {
        val email = signUp()
        openProfile(email)
        // An empty name is rejected with the name error.
        type(R.id.input_name, ""); press(R.id.btn_save)
        assertEquals(s(R.string.profile_edit_error_name), toast())
        // A malformed email with a valid name gives the email error.
        type(R.id.input_name, "New Name"); type(R.id.input_email, "new@"); press(R.id.btn_save)
        assertEquals(s(R.string.profile_edit_error_email), toast())
        val newEmail = "n${System.nanoTime()}@t.io"
        type(R.id.input_email, newEmail); press(R.id.btn_save)
        // A valid save returns to home, and the menu then shows the new name and the new email.
        waitFor("back home") { currentFragment() is DeviceAddFragment }
        openMenu()
        waitFor("menu updated") { hasText("New Name") && hasText(newEmail) }
        openProfile(newEmail)
        assertEquals("New Name", view<EditText>(R.id.input_name).text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun profilePhoto() {
        val email = signUp()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1")
        // An 8 by 8 red PNG encoded in memory; it is served as the content of the picked URI.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Only this URI has content; the other URI picked below has no stream registered.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(picked) { png.inputStream() }
        openProfile(email)
        fun pick(uri: Uri) {
            click(s(R.string.profile_edit_change_photo_button))
            // The change-photo button starts an activity for a result, and the test answers that
            // request with RESULT_OK and the URI as its data.
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
            idle()
        }
        pick(Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/2")) // can't be read
        press(R.id.btn_save)
        // With an unreadable photo, saving stays on the profile and no loading view is shown.
        assertTrue(currentFragment() is ProfileEditFragment && allViews().none { it.id == R.id.loading && it.isShown })
        pick(picked)
        press(R.id.btn_save)
        waitFor("uploaded, back home") { currentFragment() is DeviceAddFragment }
        openMenu()
        waitFor("photo in the menu") {
            val photo = allViews().filterIsInstance<RecyclerView>().flatMap { views(it) }.firstOrNull { it.id == R.id.photo } as ImageView?
            photo != null && "${photo.tag}".startsWith(System.getProperty(AppTestRunner.API_URL) + "/files/") && photo.drawable is BitmapDrawable
        }
    }

    @Test
    fun deleteAccount() {
        val email = signUp()
        openProfile(email)
        fun askPassword() {
            // Confirms the first dialog with its positive button, then waits for the password
            // sheet's hint.
            click(s(R.string.profile_edit_change_delete_account_button))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor("password dialog") { hasText(s(R.string.profile_edit_remove_account_hint)) }
        }
        fun confirmWith(password: String) {
            (allViews().last { it.id == R.id.input_password && it.isShown } as EditText).setText(password); idle()
            press(R.id.button_confirm)
        }
        askPassword()
        // Confirm stays disabled while the password is empty.
        assertFalse(view<View>(R.id.button_confirm).isEnabled)
        confirmWith("wrong1")
        assertFalse(hasText(s(R.string.profile_edit_remove_account_hint))) // the sheet closes on confirm
        // The server's wrong-password message is shown as a toast, and the profile stays open.
        waitFor("server message") { toast() == "The current password is incorrect." }
        assertTrue(currentFragment() is ProfileEditFragment)
        askPassword()
        controller.recreate(); idle() // as after a rotation: the sheet closes, the profile stays
        assertTrue(currentFragment() is ProfileEditFragment && !hasText(s(R.string.profile_edit_remove_account_hint)))
        askPassword()
        // The right password deletes the account and leads to the login screen.
        confirmWith("secret1")
        waitFor("login") { currentFragment() is LoginFragment }
        type(R.id.input_email, email); type(R.id.input_password, "secret1"); press(R.id.btn_sign_in)
        // Signing in with the same credentials now fails, which shows that the account is gone.
        waitFor("account gone") { toast() == "These credentials do not match our records." }
    }

    @Test
    fun customerServiceReport() {
        start(); openMenu()
        var row: View = viewWithText(s(R.string.menu_customer_service_title))
        // Climbs from the title text to the view directly inside the RecyclerView, which is the
        // clickable row, the same way tapRow does.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        waitFor("customer service") { currentFragment() is CustomerServiceFragment }
        type(R.id.input_name, "Ann"); type(R.id.input_email, "ann@"); type(R.id.input_comment, "The lid sticks")
        // Send stays disabled while the email is malformed, even with the name and comment filled
        // in.
        assertFalse(view<View>(R.id.btn_send).isEnabled)
        // With a valid, unique email and a MAC filled in, sending returns home with the success
        // toast.
        type(R.id.input_email, "ann${System.nanoTime()}@t.io"); type(R.id.input_mac, "AA:BB:CC:00:00:01")
        press(R.id.btn_send)
        waitFor("sent, back home") { currentFragment() is DeviceAddFragment }
        assertEquals(s(R.string.customer_service_sent_successfully), toast())
    }
}
