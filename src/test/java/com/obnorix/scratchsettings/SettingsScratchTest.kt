package com.obnorix.scratchsettings

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.obnorix.AppTest
import com.obnorix.AppTestRunner
import com.obnorix.NavGraphDirections
import com.obnorix.R
import com.obnorix.presentation.feature.device.add.start.ClickAddDeviceButtonAction
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.device.detail.DeviceDetailFragment
import com.obnorix.presentation.feature.device.settings.DeviceSettingsFragment
import com.obnorix.presentation.feature.device.share.access.AccessDeviceFragment
import com.obnorix.presentation.feature.device.share.list.ShareDeviceFragment
import devicesim.BoxSimulator
import devicesim.BoxType
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

@org.robolectric.annotation.Config(qualifiers = "w411dp-h2000dp")
class SettingsScratchTest : AppTest() {
    private fun http(method: String, path: String, vararg p: Pair<String, String>, token: String? = null): String {
        val c = URL(System.getProperty(AppTestRunner.API_URL) + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (p.isNotEmpty()) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.write(p.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).readBytes().decodeToString()
    }
    private fun f(json: String, k: String) = Regex("\"$k\"\\s*:\\s*\"([^\"]*)\"").find(json)!!.groupValues[1]

    private fun all(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
    private inline fun <reified T> find(): T? = all(activity.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull()

    private fun row(t: String) {
        var v: android.view.View = viewWithText(t)
        while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as android.view.View
        v.performClick(); idle()
    }

    private fun positive() {
        var d: android.app.Dialog? = null
        waitFor("alert") { d = org.robolectric.shadows.ShadowDialog.getLatestDialog(); d is androidx.appcompat.app.AlertDialog && d!!.isShowing }
        val a = d as androidx.appcompat.app.AlertDialog
        println("ALERT: " + views(a.window!!.decorView).filterIsInstance<android.widget.TextView>().map { it.text })
        a.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); idle()
    }

    private fun loginUi(email: String) {
        start()
        (currentFragment() as DeviceAddFragment).postAction(ClickAddDeviceButtonAction); idle()
        type(R.id.input_email, email); type(R.id.input_password, "secret1")
        view<android.view.View>(R.id.btn_sign_in).performClick()
        waitFor("add screen") { currentFragment() is DeviceAddFragment }
    }

    private fun openDetail(id: String): DeviceDetailFragment {
        NavHostFragment.findNavController(currentFragment()!!).navigate(NavGraphDirections.actionToDeviceDetailFragment(id)); idle()
        waitFor("detail") { currentFragment() is DeviceDetailFragment }
        return currentFragment() as DeviceDetailFragment
    }

    @Test fun settingsAndShare() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val n = System.nanoTime()
        val owner = "o$n@x.io"; val guest = "g$n@x.io"
        val tok = f(http("POST", "/api/auth/register", "email" to owner, "password" to "secret1", "name" to "Owner"), "api_token")
        http("POST", "/api/auth/register", "email" to guest, "password" to "secret1", "name" to "Guest")
        val dev = http("POST", "/api/devices/add", "name" to "Box A", "address" to "AA:BB:CC:00:00:09", "type" to "box_1", token = tok)
        val id = f(dev, "id"); val key = f(dev, "password")
        http("POST", "/api/devices/$id/confirm", token = tok)
        BoxSimulator.clear(); BoxSimulator.add("AA:BB:CC:00:00:09", "BOX_1-0009", BoxType.BOX_1, key)
        loginUi(owner)
        val detail = openDetail(id)
        waitFor("detail loaded") { hasText("Box A") }

        DeviceSettingsFragment.start(detail.childFragmentManager, id) { _, _ -> }
        waitFor("settings", 20_000) { hasText("Quick unlock") && hasText("AA:BB:CC:00:00:09") }
        println("SETTINGS: " + texts())
        row("Quick unlock"); idle()
        waitFor("fast_unlock put") { http("GET", "/api/devices/$id/settings", token = tok).let { Regex("fast_unlock[^}]*\"value\"\\s*:\\s*true").containsMatchIn(it) } }
        println("FAST OK")
        println("BOX before: " + BoxSimulator.get("AA:BB:CC:00:00:09"))
        row("Sounds"); idle()
        println("DIALOG: " + texts())
        positive()
        waitFor("sounds put", 20_000) { http("GET", "/api/devices/$id/settings", token = tok).let { Regex("sounds[^}]*\"value\"\\s*:\\s*false").containsMatchIn(it) } }
        println("BOX after: " + BoxSimulator.get("AA:BB:CC:00:00:09"))
        row("Time zone")
        waitFor("tz dialog") { hasText("Tokyo") }
        println("TZ: " + texts())
        type(R.id.action_input, "tok")
        println("TZ filtered: " + texts())
        row("Tokyo")
        waitFor("tz put") { http("GET", "/api/devices/$id/settings", token = tok).contains("Asia/Tokyo") }
        waitFor("tz shown") { hasText("Tokyo") }
        println("TZ OK " + texts())
        val sheet = find<DeviceSettingsFragment>()!!
        val nameEdit = allViews().filterIsInstance<EditText>().first { it.isShown && it.text.toString() == "Box A" }
        nameEdit.setText("Box B"); idle()
        view<android.view.View>(R.id.button_confirm).performClick()
        waitFor("renamed", 20_000) { http("GET", "/api/devices/$id", token = tok).contains("Box B") && find<DeviceSettingsFragment>() == null }
        waitFor("detail renamed") { hasText("Box B") }
        println("RENAMED: " + texts())

        // share
        ShareDeviceFragment.start(detail, id)
        waitFor("share") { find<ShareDeviceFragment>() != null && hasText("Owner") }
        println("SHARE: " + texts())
        type(R.id.input_user_email, "bad@")
        println("SEND (bad) enabled=" + view<android.view.View>(R.id.button_send_invite).isEnabled)
        type(R.id.input_user_email, guest)
        println("SEND (good) enabled=" + view<android.view.View>(R.id.button_send_invite).isEnabled)
        view<android.view.View>(R.id.button_send_invite).performClick()
        waitFor("invited", 20_000) { hasText(guest) }
        println("INVITED: " + texts())
        row(guest)
        waitFor("access") { find<AccessDeviceFragment>() != null }
        waitFor("access loaded") { allViews().any { it.id == R.id.button_close_access && it.isShown && (it as android.widget.TextView).text.contains("Box B") } }
        println("ACCESS: " + texts())
        view<android.view.View>(R.id.admin_role_radio_button).performClick(); idle()
        allViews().first { it.id == R.id.button_confirm && it.isShown && find<AccessDeviceFragment>()!!.view!!.findViewById<android.view.View>(R.id.button_confirm) == it }.performClick()
        waitFor("admin", 20_000) { find<AccessDeviceFragment>() == null && http("GET", "/api/devices/$id/users", token = tok).contains("\"admin\"") }
        waitFor("list admin") { hasText("Admin") }
        println("ADMIN: " + texts())
        row(guest)
        waitFor("access2") { allViews().any { it.id == R.id.button_close_access && it.isShown && (it as android.widget.TextView).text.contains("Box B") } }
        view<android.view.View>(R.id.button_close_access).performClick()
        waitFor("closed", 20_000) { find<AccessDeviceFragment>() == null && !hasText(guest) }
        println("CLOSED: " + texts())
        find<ShareDeviceFragment>()!!.dismiss(); idle()

        // delete
        DeviceSettingsFragment.start(detail.childFragmentManager, id) { _, _ -> }
        waitFor("settings2", 20_000) { hasText("Quick unlock") }
        view<android.view.View>(R.id.button_delete).performClick(); idle()
        println("DEL DIALOG: " + texts())
        positive()
        waitFor("home", 20_000) { currentFragment() is DeviceAddFragment }
        println("HOME: " + texts() + " dev=" + http("GET", "/api/devices/$id", token = tok))
    }
}
