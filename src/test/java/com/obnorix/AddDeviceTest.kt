/*
 * Holds the add-device steps as top-level functions and AppTest extensions, which other test
 * classes can call as well, and tests that flow. The steps run in a fixed order.
 * resetRadioAndCamera empties the simulated boxes and camera codes, and signUpFromAdd registers
 * from the add screen and grants Bluetooth. chooseAddType then opens the method sheet, enterMac or
 * the scanner leads to the pairing screen, and nameNewBox finishes pairing. BoxSimulator and
 * CameraSource are reached statically, so a test fills them after the reset and before the screen
 * that reads them, with a MAC of its own from freshMac.
 */
package com.obnorix

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.budiyev.android.codescanner.CameraSource
import com.obnorix.presentation.feature.auth.login.LoginFragment
import com.obnorix.presentation.feature.device.add.find.FindDeviceFragment
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.device.add.type.scan.ScanCodeFragment
import com.obnorix.presentation.feature.device.detail.DeviceDetailFragment
import devicesim.BoxSimulator
import devicesim.BoxType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * These are the two Bluetooth runtime permissions the add flow asks for; they are granted after
 * sign-up and denied in startAdding to reach the request.
 */
internal val blePermissions = arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)

/** A MAC no other test uses. */
internal fun freshMac(first: String) = System.nanoTime().let { n -> "$first:%02X:%02X:%02X:%02X:%02X".format(*(0..4).map { (n shr (it * 8)).toInt() and 0xFF }.toTypedArray()) }

/** Camera allowed, Bluetooth on, no boxes in range and no codes before the camera. */
internal fun resetRadioAndCamera() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.enable()
    // Clearing both here means a test sees only the boxes and codes it adds itself.
    BoxSimulator.clear()
    CameraSource.clear()
}

/** A short press on the add screen's lock button (it reacts to touches). */
internal fun AppTest.pressAdd() {
    // The touch handling sits on button_action inside button_add, so the events go to that inner
    // view.
    val b = view<View>(R.id.button_add).findViewById<View>(R.id.button_action)
    // Each event uses the current uptime as both down time and event time, at point (1, 1) inside
    // the view.
    fun send(a: Int) = b.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), a, 1f, 1f, 0))
    // Each idle runs the main looper for 50 ms of its clock, so the press lasts about that long,
    // which keeps it short rather than a hold.
    send(MotionEvent.ACTION_DOWN); idle(); send(MotionEvent.ACTION_UP); idle()
}

/** Signed out, the lock button leads to login; registers from there and comes back signed in, Bluetooth allowed. */
internal fun AppTest.signUpFromAdd(first: Boolean = true) {
    // Pass false when an activity is already running and showing login, as it is after logging
    // out.
    if (first) start()
    // The lock button is only the signed-out route into login, so it is pressed only when login is
    // not already showing.
    if (currentFragment() !is LoginFragment) pressAdd()
    waitFor("login") { currentFragment() is LoginFragment }
    click(activity.getString(R.string.login_button_register))
    // Each call registers a new account named Tester, with the password secret1.
    type(R.id.input_name, "Tester"); type(R.id.input_email, "a${System.nanoTime()}@t.io"); type(R.id.input_password, "secret1")
    // A plain click followed by waitFor, because the dialog appears only once registration has
    // answered.
    view<View>(R.id.btn_register).performClick()
    waitFor("registered") { ShadowDialog.getLatestDialog()?.isShowing == true }
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    waitFor("add screen") { currentFragment() is DeviceAddFragment }
    // Granted after landing on the add screen, so the next press opens the method sheet instead of
    // a permission request.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*blePermissions)
}

internal fun AppTest.chooseAddType(type: Int) {
    // Needs the BLE permissions granted; without them the press requests them instead, as
    // startAdding checks.
    pressAdd()
    waitFor("choice") { hasText(activity.getString(R.string.add_device_dialog_select_title)) }
    // type is the string resource of the row label to pick, one of the add_device_type strings.
    tapRow(activity.getString(type))
}

internal fun AppTest.enterMac(mac: String) {
    chooseAddType(R.string.add_device_type_enter_mac)
    // Expects a MAC in colon form; the search button stays disabled for a partial one.
    type(R.id.input_mac, mac)
    view<View>(R.id.button_search).performClick(); idle()
}

internal fun AppTest.waitForPairingScreen(mac: String) = waitFor("pairing screen for $mac", 20_000) {
    // Compares the mac_address argument, so a pairing screen opened for another address does not
    // end the wait; the timeout is twice the default.
    currentFragment() is FindDeviceFragment && currentFragment()!!.requireArguments().getString("mac_address") == mac
}

/** Names the box in the new-device sheet and confirms; waits for the pairing screen's OK. */
internal fun AppTest.nameNewBox(name: String) {
    // The sheet's field is recognised only as a shown EditText, not by its id.
    waitFor("name sheet", 20_000) { allViews().any { it is EditText && it.isShown } }
    allViews().filterIsInstance<EditText>().first { it.isShown }.setText(name); idle()
    view<View>(R.id.button_confirm).performClick()
    // The pairing screen's OK text appearing marks pairing as done; callers press it themselves.
    waitFor("paired", 20_000) { hasText(activity.getString(R.string.find_device_button_ok)) }
}

/** Start adding a lock, by QR code or typed MAC, and what the MAC resolves to. */
class AddDeviceTest : AppTest() {
    private fun s(id: Int) = activity.getString(id)
    /**
     * Only the latest dialog's shown TextViews count, so hidden title or message views are left
     * out.
     */
    private fun dialogTexts() = views(ShadowDialog.getLatestDialog().window!!.decorView)
        .filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Before
    fun setUp() = resetRadioAndCamera()

    @Test
    fun startAdding() {
        signUpFromAdd()
        // The permissions are withdrawn after sign-up so that the next press goes down the request
        // path.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(*blePermissions)
        pressAdd()
        // This is the request the activity made when the lock button was pressed; the sheet stays
        // closed until it is answered.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.toList().containsAll(blePermissions.toList()))
        assertFalse(hasText(s(R.string.add_device_dialog_select_title)))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*blePermissions)
        // Robolectric does not answer permission requests, so the test grants them and delivers an
        // all-granted result for the same request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        waitFor("choice") { hasText(s(R.string.add_device_dialog_select_title)) }
        // The sheet offers scanning, searching and typing a MAC.
        listOf(R.string.add_device_type_scan, R.string.add_device_type_search, R.string.add_device_type_enter_mac)
            .forEach { assertTrue(hasText(s(it))) }
        // recreated as after a rotation, the activity closes the open sheets, which lost their callbacks
        controller.recreate(); idle()
        assertFalse(hasText(s(R.string.add_device_dialog_select_title)))
        // Opens the MAC sheet before the second recreate, to check that this sheet closes too.
        chooseAddType(R.string.add_device_type_enter_mac)
        controller.recreate(); idle()
        assertTrue(currentFragment() is DeviceAddFragment && allViews().none { it.id == R.id.input_mac })
    }

    @Test
    fun qrCode() {
        signUpFromAdd()
        chooseAddType(R.string.add_device_type_scan)
        waitFor("scanner") { currentFragment() is ScanCodeFragment }
        // The torch button switches the simulated camera's torch on.
        view<View>(R.id.button_switch_torch).performClick(); idle()
        assertTrue(CameraSource.isTorchOn())
        val mac = freshMac("A0")
        // The scanner is shown two codes, a non-MAC text and the MAC without colons; the test
        // expects the pairing screen for the colon form.
        CameraSource.show("hello", mac.replace(":", ""))
        waitForPairingScreen(mac)
    }

    @Test
    fun typedMac() {
        signUpFromAdd()
        chooseAddType(R.string.add_device_type_enter_mac)
        // A two-byte address keeps search disabled.
        type(R.id.input_mac, "aa:bb")
        assertFalse(view<View>(R.id.button_search).isEnabled)
        val mac = freshMac("A1")
        type(R.id.input_mac, mac)
        assertTrue(view<View>(R.id.button_search).isEnabled)
        view<View>(R.id.button_search).performClick(); idle()
        waitForPairingScreen(mac)
    }

    @Test
    fun resolveMac() {
        val mac = freshMac("A2")
        // Adds the box to the simulator before sign-up, named BOX_1- followed by the MAC's last
        // two hex digits.
        BoxSimulator.add(mac, "BOX_1-" + mac.takeLast(2), BoxType.BOX_1, "1234567890")
        signUpFromAdd()
        enterMac(mac)
        nameNewBox("Box A")
        click(s(R.string.find_device_button_ok))
        waitFor("detail") { currentFragment() is DeviceDetailFragment && hasText("Box A") }
        // Keeps the server id from the detail screen's arguments, to compare with after the
        // rescan.
        val id = currentFragment()!!.requireArguments().getString("id")
        menuRow(R.string.menu_button_add_device)
        waitFor("add screen") { currentFragment() is DeviceAddFragment }
        // The code is placed before the camera opens, so the scanner reads it as soon as it
        // starts.
        CameraSource.show(mac)
        chooseAddType(R.string.add_device_type_scan)
        // Scanning a box the user already owns shows the already-exists dialog instead of pairing;
        // its positive button opens that box's detail with the same id.
        waitFor("already added") { ShadowDialog.getLatestDialog()?.isShowing == true && s(R.string.scan_code_exists_device_dialog_title) in dialogTexts() }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("its detail") { currentFragment() is DeviceDetailFragment && hasText("Box A") }
        assertEquals(id, currentFragment()!!.requireArguments().getString("id"))
        openMenu(); click(s(R.string.menu_button_logout))
        waitFor("login") { currentFragment() is LoginFragment }
        // A second user signs up in the running activity, which already shows login, hence false.
        signUpFromAdd(false)
        enterMac(mac)
        waitFor("taken") { ShadowDialog.getLatestDialog()?.isShowing == true && s(R.string.scan_code_device_added_other_user_dialog_title) in dialogTexts() }
        // The message has the MAC formatted into its string resource, and the app stays on the add
        // screen.
        assertTrue(dialogTexts().contains(activity.getString(R.string.scan_code_device_added_other_user_dialog_message, mac)))
        assertTrue(currentFragment() is DeviceAddFragment)
    }
}
