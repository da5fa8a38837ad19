package com.obnorix.scratchadd

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import android.app.Application
import com.budiyev.android.codescanner.CameraSource
import com.obnorix.AppTest
import com.obnorix.AppTestRunner
import com.obnorix.R
import com.obnorix.presentation.base.BaseFragment
import com.obnorix.presentation.feature.device.add.start.ClickAddDeviceButtonAction
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.device.settings.DeviceSettingsFragment
import devicesim.BoxSimulator
import devicesim.BoxType
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class AddScratchTest : AppTest() {
    private fun post(path: String, vararg p: Pair<String, String>, token: String? = null): String {
        val c = URL(System.getProperty(AppTestRunner.API_URL) + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.write(p.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).readBytes().decodeToString()
    }

    private fun login(email: String) {
        post("/api/auth/register", "email" to email, "password" to "secret1", "name" to "Tester")
        start()
        println("START: " + texts())
        (currentFragment() as BaseFragment<*, *, *, *, *, *>).let { (it as DeviceAddFragment).postAction(ClickAddDeviceButtonAction) }
        idle()
        println("LOGIN: " + texts())
        type(R.id.input_email, email); type(R.id.input_password, "secret1")
        view<android.view.View>(R.id.btn_sign_in).performClick()
        waitFor("add screen") { currentFragment() is DeviceAddFragment }
        (currentFragment() as DeviceAddFragment).postAction(ClickAddDeviceButtonAction)
        waitFor("choice") { hasText("Enter MAC address") }
        println("CHOICE: " + texts())
    }

    private fun row(t: String) {
        var v: android.view.View = viewWithText(t)
        while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as android.view.View
        v.performClick(); idle()
    }

    private fun setup() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        BoxSimulator.clear()
        BoxSimulator.add("AA:BB:CC:00:00:01", "BOX_1-0001", BoxType.BOX_1, "1234567890")
        BoxSimulator.add("AA:BB:CC:00:00:02", "BOX-0002", BoxType.BOX, "12345678")
    }

    @Test fun enterMacPairAndExisting() {
        setup()
        login("a${System.nanoTime()}@x.io")
        row("Enter MAC address")
        type(R.id.input_mac, "aa:bb")
        println("SEARCH ENABLED (bad)=" + view<android.view.View>(R.id.button_search).isEnabled)
        type(R.id.input_mac, "AA:BB:CC:00:00:01")
        println("SEARCH ENABLED (good)=" + view<android.view.View>(R.id.button_search).isEnabled)
        view<android.view.View>(R.id.button_search).performClick(); idle()
        waitFor("settings sheet", 20_000) { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.flatMap { listOf(it) + it.childFragmentManager.fragments }.any { it is DeviceSettingsFragment } }
        println("SHEET: " + texts())
        val sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.flatMap { listOf(it) + it.childFragmentManager.fragments }.first { it is DeviceSettingsFragment } as DeviceSettingsFragment
        sheet.onResultCallback("My box", "UTC"); sheet.dismiss()
        waitFor("ok", 20_000) { hasText("OK") && hasText("Connected") }
        println("DONE: " + texts() + " key=" + BoxSimulator.get("AA:BB:CC:00:00:01")?.key)
        click("OK")
        waitFor("detail") { !hasText("Connected") || currentFragment() !is com.obnorix.presentation.feature.device.add.find.FindDeviceFragment }
        println("DETAIL: " + currentFragment() + " " + texts())
        // existing device via QR
        com.obnorix.presentation.feature.device.add.start.DeviceAddFragment.start(androidx.navigation.fragment.NavHostFragment.findNavController(currentFragment()!!), true); idle()
        waitFor("add") { currentFragment() is DeviceAddFragment }
        (currentFragment() as DeviceAddFragment).postAction(ClickAddDeviceButtonAction)
        waitFor("choice") { hasText("Scan QR code") }
        CameraSource.clear(); CameraSource.show("hello", "AABBCC000001")
        row("Scan QR code")
        waitFor("exists", 20_000) { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        println("EXISTS: " + shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).title + " / " + shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test fun searchAndNotFound() {
        setup()
        login("b${System.nanoTime()}@x.io")
        row("Search nearby")
        waitFor("list", 20_000) { hasText("AA:BB:CC:00:00:02") && hasText("AA:BB:CC:00:00:01") }
        println("LIST: " + texts())
        println("RECEIVERS: " + shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.map { it.broadcastReceiver.toString() + "@" + it.context })
        BoxSimulator.remove("AA:BB:CC:00:00:02")
        row("AA:BB:CC:00:00:02")
        waitFor("find", 20_000) { hasText("Not found") }
        println("NOTFOUND: " + texts())
    }
}
