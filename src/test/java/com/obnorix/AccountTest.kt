/*
 * Runs the account flows end to end through the real screens, against one local test server that
 * every test in the JVM shares, so each flow makes its own user. signUp registers an address made
 * unique by System.nanoTime and returns it, logOut leaves the app on the login screen, and signIn
 * fills that screen in and presses sign-in. The tests chain these helpers in that order. They
 * judge results by the current fragment, by enabled buttons and by the text of the latest toast,
 * where the server's error messages appear word for word.
 */
package com.obnorix

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.obnorix.di.AppModule
import com.obnorix.domain.store.AuthSessionStore
import com.obnorix.presentation.feature.auth.change_password.ChangePasswordFragment
import com.obnorix.presentation.feature.auth.forgot_password.ForgotPasswordFragment
import com.obnorix.presentation.feature.auth.login.LoginFragment
import com.obnorix.presentation.feature.auth.registration.RegisterFragment
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.profile.edit.ProfileEditFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Log in (and auto-login), register, restore and change password, log out. */
class AccountTest : AppTest() {
    /**
     * Resolves a string resource, so the tests look for the exact label the app shows rather than
     * a copy of it.
     */
    private fun s(id: Int) = activity.getString(id)
    /**
     * Null until a toast has been shown, otherwise the latest toast's text, which may be left from
     * an earlier step; waits therefore compare with an exact message.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
    private fun enabled(id: Int) = view<View>(id).isEnabled
    /**
     * Idles after the click, so work that the click posts to the main looper runs before the next
     * step.
     */
    private fun press(id: Int) { view<View>(id).performClick(); idle() }

    /** From the start: menu footer "Sign in", Register, success dialog; ends signed in on home. */
    private fun signUp(email: String = "a${System.nanoTime()}@t.io", name: String = "Tester"): String {
        // Needs no running activity: start builds a new one, and the signed-out menu footer offers
        // sign-in.
        start(); openMenu(); click(s(R.string.login_button_sign_in))
        waitFor("login") { currentFragment() is LoginFragment }
        click(s(R.string.login_button_register))
        waitFor("register") { currentFragment() is RegisterFragment }
        // Every account gets the password secret1, which the other tests sign in with.
        type(R.id.input_name, name); type(R.id.input_email, email); type(R.id.input_password, "secret1")
        press(R.id.btn_register)
        waitFor("success dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Dismissing the success dialog ends signed in on DeviceAddFragment, the home screen of a
        // signed-in user.
        waitFor("home") { currentFragment() is DeviceAddFragment }
        return email
    }

    private fun logOut() {
        // Must be called while signed in; it ends on LoginFragment, which is where signIn expects
        // to start.
        openMenu(); click(s(R.string.menu_button_logout))
        waitFor("login") { currentFragment() is LoginFragment }
    }

    private fun signIn(email: String, password: String) {
        // Uses press, so the sign-in click is followed by an idle; callers then wait for a toast
        // or a fragment.
        type(R.id.input_email, email); type(R.id.input_password, password); press(R.id.btn_sign_in)
    }

    @Test
    fun register() {
        start(); openMenu(); click(s(R.string.login_button_sign_in))
        waitFor("login") { currentFragment() is LoginFragment }
        click(s(R.string.login_button_register))
        waitFor("register") { currentFragment() is RegisterFragment }
        click(s(R.string.registration_button_sign_in))
        waitFor("login") { currentFragment() is LoginFragment }
        // No dialog has been shown yet in this test, so the success dialog checked later can only
        // come from the registration.
        assertTrue("plain Login shows no success dialog", ShadowDialog.getLatestDialog() == null)
        click(s(R.string.login_button_register))
        waitFor("register") { currentFragment() is RegisterFragment }
        val email = "r${System.nanoTime()}@t.io"
        type(R.id.input_name, "R"); type(R.id.input_email, email); type(R.id.input_password, "secret1")
        // With the one-letter name R, registration stays disabled even though the email and
        // password are valid; Rita enables it.
        assertFalse(enabled(R.id.btn_register))
        type(R.id.input_name, "Rita")
        assertTrue(enabled(R.id.btn_register))
        press(R.id.btn_register)
        waitFor("success dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The title is found among the TextViews of the dialog's window.
        assertTrue(views(ShadowDialog.getLatestDialog().window!!.decorView)
            .any { it is TextView && it.text.toString() == s(R.string.registration_success_dialog_title) })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("home") { currentFragment() is DeviceAddFragment }
        openMenu()
        // A wait rather than an assert, because the header may fill in with the new name and
        // address only after the menu opens.
        waitFor("menu with the new user") { hasText("Rita") && hasText(email) }
    }

    @Test
    fun loginAndAutoLoginOnNextStart() {
        val email = signUp()
        logOut()
        // nope is not an email address, so sign-in stays disabled even with a valid password.
        type(R.id.input_email, "nope"); type(R.id.input_password, "secret1")
        assertFalse(enabled(R.id.btn_sign_in))
        signIn(email, "wrong1")
        // The toast carries the server's own message, and the app stays on the login screen.
        waitFor("server message") { toast() == "These credentials do not match our records." }
        assertTrue(currentFragment() is LoginFragment)
        signIn(email, "secret1")
        waitFor("home") { currentFragment() is DeviceAddFragment }
        openMenu()
        waitFor("menu with the user") { hasText(email) }
        // Destroying this activity and building a new one checks that the session survives a
        // restart: the new menu still shows the user and the logout button.
        controller.pause().stop().destroy()
        start()
        openMenu()
        waitFor("still signed in") { hasText(email) && hasText(s(R.string.menu_button_logout)) }
    }

    @Test
    fun restorePassword() {
        val email = signUp()
        logOut()
        click(s(R.string.login_button_forgot_password))
        waitFor("forgot") { currentFragment() is ForgotPasswordFragment }
        // An address that ends in @ keeps Continue disabled.
        type(R.id.input_email, "nope@")
        assertFalse(enabled(R.id.btn_continue))
        type(R.id.input_email, "x${System.nanoTime()}@t.io"); press(R.id.btn_continue)
        // A well-formed address the server does not know produces the server's message as a toast.
        waitFor("server message") { toast() == "We can't find a user with that email address." }
        type(R.id.input_email, email); press(R.id.btn_continue)
        // A known address returns to login and shows the app's own success toast, checked without
        // a wait because the fragment change has already happened.
        waitFor("back on login") { currentFragment() is LoginFragment }
        assertEquals(s(R.string.forgot_password_success_send), toast())
        signIn(email, "secret1")
        // The test expects that, once a reset has been requested, the original password secret1 no
        // longer signs in.
        waitFor("old password refused") { toast() == "These credentials do not match our records." }
    }

    @Test
    fun changePassword() {
        val email = signUp()
        openMenu(); click(s(R.string.menu_button_edit_profile))
        waitFor("profile") { currentFragment() is ProfileEditFragment }
        click(s(R.string.profile_edit_change_password_button))
        waitFor("change password") { currentFragment() is ChangePasswordFragment }
        type(R.id.input_password, "secret1"); type(R.id.input_new_password, "secret1")
        // Identical old and new passwords keep Save disabled.
        assertFalse("old = new", enabled(R.id.btn_save))
        type(R.id.input_password, "wrong1"); type(R.id.input_new_password, "secret2"); press(R.id.btn_save)
        // A wrong current password produces the app's generic error toast, not a server message.
        waitFor("error") { toast() == "Error change password" }
        // Only the current password is retyped; the new-password field still holds secret2.
        type(R.id.input_password, "secret1"); press(R.id.btn_save)
        waitFor("back on profile") { currentFragment() is ProfileEditFragment }
        logOut()
        // The changed password signs in and takes the user home.
        signIn(email, "secret2")
        waitFor("home with the new password") { currentFragment() is DeviceAddFragment }
    }

    @Test
    fun logoutFromMenuAndOnHttp401() {
        val email = signUp()
        logOut()
        // Restarting after logout shows the signed-out menu, so logout cleared the stored session
        // and not only the screen.
        controller.pause().stop().destroy()
        start(); openMenu()
        waitFor("signed out menu") { hasText(s(R.string.menu_profile_not_signed)) }
        click(s(R.string.login_button_sign_in))
        waitFor("login") { currentFragment() is LoginFragment }
        signIn(email, "secret1")
        waitFor("home") { currentFragment() is DeviceAddFragment }
        // The server no longer knows the token the app holds.
        AuthSessionStore(AppModule().provideSecureSharedPreferences(RuntimeEnvironment.getApplication())).authToken = "revoked"
        // Opening the profile goes to the server with the revoked token; the test expects the app
        // to sign the user out, return to login and show the server's Unauthenticated. message.
        openMenu(); click(s(R.string.menu_button_edit_profile))
        waitFor("login after 401") { currentFragment() is LoginFragment }
        assertEquals("Unauthenticated.", toast())
    }
}
