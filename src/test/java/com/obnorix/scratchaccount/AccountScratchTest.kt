package com.obnorix.scratchaccount

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.obnorix.AppTest
import com.obnorix.AppTestRunner
import com.obnorix.R
import com.obnorix.presentation.feature.auth.change_password.ChangePasswordFragment
import com.obnorix.presentation.feature.auth.forgot_password.ForgotPasswordFragment
import com.obnorix.presentation.feature.auth.login.LoginFragment
import com.obnorix.presentation.feature.auth.registration.RegisterFragment
import com.obnorix.presentation.feature.customer_service.CustomerServiceFragment
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.profile.edit.ProfileEditFragment
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class AccountScratchTest : AppTest() {
    private fun post(path: String, vararg p: Pair<String, String>): String {
        val c = URL(System.getProperty(AppTestRunner.API_URL) + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.write(p.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        return "" + c.responseCode + " " + (if (c.responseCode < 400) c.inputStream else c.errorStream).readBytes().decodeToString()
    }
    private fun w(what: String, done: () -> Boolean) = waitFor(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }
    private fun nav() = NavHostFragment.findNavController(currentFragment()!!)
    private fun btn(id: Int) = view<View>(id)
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    private fun login(email: String, pw: String = "secret1") {
        start(); LoginFragment.start(nav(), true); idle()
        w("login") { currentFragment() is LoginFragment }
        type(R.id.input_email, email); type(R.id.input_password, pw)
        btn(R.id.btn_sign_in).performClick()
        w("home") { currentFragment() is DeviceAddFragment }
    }

    @Test fun loginJ4() {
        val e = "l${System.nanoTime()}@x.io"
        println("REG " + post("/api/auth/register", "email" to e, "password" to "secret1", "name" to "Tester"))
        start(); LoginFragment.start(nav(), true); idle()
        w("login") { currentFragment() is LoginFragment }
        println("LOGIN SCREEN " + texts())
        type(R.id.input_email, "bad"); type(R.id.input_password, "secret1")
        println("ENABLED(bad email)=" + btn(R.id.btn_sign_in).isEnabled)
        type(R.id.input_email, e); type(R.id.input_password, "wrong!")
        println("ENABLED(good)=" + btn(R.id.btn_sign_in).isEnabled)
        btn(R.id.btn_sign_in).performClick()
        w("error") { toast() != null }
        println("TOAST " + toast() + " frag=" + currentFragment())
        type(R.id.input_password, "secret1"); btn(R.id.btn_sign_in).performClick()
        w("home") { currentFragment() is DeviceAddFragment }
        println("HOME " + texts())
        controller.pause().stop().destroy()
        start(); LoginFragment.start(nav(), true); idle()
        w("auto home") { currentFragment() is DeviceAddFragment }
        println("AUTO HOME OK")
    }

    @Test fun registerJ5() {
        start(); RegisterFragment.start(nav()); idle()
        w("reg") { currentFragment() is RegisterFragment }
        btn(R.id.btn_login).performClick(); idle()
        w("login") { currentFragment() is LoginFragment }
        println("LOGIN BUTTON -> " + currentFragment() + " dialog=" + ShadowDialog.getLatestDialog())
        RegisterFragment.start(nav()); idle()
        w("reg") { currentFragment() is RegisterFragment }
        type(R.id.input_email, "r${System.nanoTime()}@x.io"); type(R.id.input_password, "secret1"); type(R.id.input_name, "R")
        println("ENABLED(short name)=" + btn(R.id.btn_register).isEnabled)
        type(R.id.input_name, "Rita")
        btn(R.id.btn_register).performClick()
        w("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        println("DIALOG " + texts())
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        w("after") { currentFragment() is LoginFragment || currentFragment() is DeviceAddFragment }
        println("AFTER REG " + currentFragment())
    }

    @Test fun forgotJ6() {
        val e = "f${System.nanoTime()}@x.io"
        post("/api/auth/register", "email" to e, "password" to "secret1", "name" to "Tester")
        start(); ForgotPasswordFragment.start(nav()); idle()
        w("forgot") { currentFragment() is ForgotPasswordFragment }
        type(R.id.input_email, "nope"); println("ENABLED(bad)=" + btn(R.id.btn_continue).isEnabled)
        type(R.id.input_email, e); btn(R.id.btn_continue).performClick()
        w("login") { currentFragment() is LoginFragment }
        println("TOAST " + toast())
    }

    @Test fun changePasswordAndProfileJ7J10() {
        val e = "c${System.nanoTime()}@x.io"
        post("/api/auth/register", "email" to e, "password" to "secret1", "name" to "Tester")
        login(e)
        ProfileEditFragment.start(nav()); idle()
        w("profile") { currentFragment() is ProfileEditFragment && hasText(e) }
        println("PROFILE " + texts())
        btn(R.id.btn_change_password).performClick(); idle()
        w("cp") { currentFragment() is ChangePasswordFragment }
        type(R.id.input_password, "secret1"); type(R.id.input_new_password, "secret1")
        println("ENABLED(same)=" + btn(R.id.btn_save).isEnabled)
        type(R.id.input_new_password, "secret2"); btn(R.id.btn_save).performClick()
        w("back") { currentFragment() is ProfileEditFragment }
        println("LOGIN NEW PW " + post("/api/auth/login", "email" to e, "password" to "secret2").take(40))
        w("profile") { hasText(e) }
        type(R.id.input_name, "")
        btn(R.id.btn_save).performClick(); idle(); println("TOAST empty name " + toast())
        type(R.id.input_name, "New Name"); btn(R.id.btn_save).performClick()
        w("done") { currentFragment() !is ProfileEditFragment }
        println("AFTER SAVE " + currentFragment() + " server=" + post("/api/auth/login", "email" to e, "password" to "secret2"))
    }

    @Test fun deleteJ12() {
        val e = "d${System.nanoTime()}@x.io"
        post("/api/auth/register", "email" to e, "password" to "secret1", "name" to "Tester")
        login(e)
        ProfileEditFragment.start(nav()); idle()
        w("profile") { currentFragment() is ProfileEditFragment && hasText(e) }
        btn(R.id.btn_delete_account).performClick(); idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        w("pw dialog") { hasText("password") || allViews().any { it.id == R.id.button_confirm } }
        println("PW DIALOG " + texts())
        val pw = allViews().filter { it.id == R.id.input_password && it.isShown }.last() as android.widget.EditText
        println("CONFIRM ENABLED(empty)=" + btn(R.id.button_confirm).isEnabled)
        pw.setText("secret1"); idle(); println("CONFIRM ENABLED=" + btn(R.id.button_confirm).isEnabled); btn(R.id.button_confirm).performClick()
        w("login") { currentFragment() is LoginFragment }
        println("DELETED; login again " + post("/api/auth/login", "email" to e, "password" to "secret1"))
    }

    @Test fun customerServiceJ13() {
        start(); CustomerServiceFragment.start(nav()); idle()
        w("cs") { currentFragment() is CustomerServiceFragment }
        type(R.id.input_name, "Ann"); type(R.id.input_email, "ann@"); println("ENABLED(bad)=" + btn(R.id.btn_send).isEnabled)
        type(R.id.input_email, "ann@x.io"); type(R.id.input_mac, "AA:BB:CC:00:00:01"); type(R.id.input_comment, "Broken")
        btn(R.id.btn_send).performClick()
        w("back") { currentFragment() !is CustomerServiceFragment }
        println("TOAST " + toast() + " now " + currentFragment())
    }
}
