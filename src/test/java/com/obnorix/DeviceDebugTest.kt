/*
 * Starts both BLE debug screens through their static start functions and drives DeviceService
 * through EventBus, each against a simulated BOX_1 box whose lock state and voltage the test sets
 * and reads. Robolectric records started activities and services instead of running them. started
 * therefore builds each activity from its recorded intent, and the service test builds the service
 * from the intent checkAndStart left. Results are read from the debug log text and from the
 * simulator's isLocked.
 */
package com.obnorix

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.widget.TextView
import com.obnorix.domain.controller.device.DeviceType
import com.obnorix.domain.controller.device.background.Command
import com.obnorix.domain.controller.device.background.DeviceService
import com.obnorix.presentation.feature.device.detail.debug.ChinaDeviceDebugActivity
import com.obnorix.presentation.feature.device.detail.debug.DeviceDebugActivity
import devicesim.BoxSimulator
import devicesim.BoxType
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The BLE debug screens and DeviceService, started by their intents, drive a simulated box. */
class DeviceDebugTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so each test gets its own MAC.
     */
    private val mac = freshMac("D1")

    /**
     * Grants both BLE permissions and turns the adapter on, before any box is touched.
     */
    private fun radioOn() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.enable()
    }

    /** Builds the activity from the intent its own start() sent. */
    private fun <T : Activity> started(cls: Class<T>): T {
        // This is the intent the static start queued on MainActivity; asserting its target class
        // catches a start that opened another screen.
        val intent = shadowOf(activity).nextStartedActivity
        assertTrue(intent.component!!.className == cls.name)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun Activity.press(id: Int) { findViewById<TextView>(id).performClick(); idle() }
    private fun Activity.log() = findViewById<TextView>(R.id.tv_log).text.toString()

    @Test
    fun debugScreenLocksAndReadsTheBox() {
        radioOn()
        // The test expects the voltage 3012 set here to come back in the log after the info
        // command.
        val box = BoxSimulator.add(mac, "BOX_1-01", BoxType.BOX_1, "1234567890").apply { voltage = 3012 }
        // start() returns the new MainActivity, which serves as the context the debug screen is
        // started from.
        DeviceDebugActivity.start(start(), mac, DeviceType.BOX_1, "1234567890")
        val a = started(DeviceDebugActivity::class.java)
        a.press(R.id.btn_connect)
        waitFor("ready") { a.log().contains("READY") }
        a.press(R.id.btn_close)
        // Checks both the box's state and the log line.
        waitFor("locked") { box.isLocked && a.log().contains("LOCKED") }
        a.press(R.id.btn_info)
        waitFor("info") { a.log().contains("VOLTAGE: 3012") }
    }

    @Test
    fun scooterDebugScreenLocksAndReadsTheBox() {
        radioOn()
        val box = BoxSimulator.add(mac, "BOX_1-02", BoxType.BOX_1, "1234567890").apply { voltage = 3013 }
        ChinaDeviceDebugActivity.start(start(), mac, DeviceType.BOX_1, "1234567890")
        val a = started(ChinaDeviceDebugActivity::class.java)
        a.press(R.id.btn_connect)
        waitFor("ready") { a.log().contains("READY") }
        a.press(R.id.btn_close)
        // This screen's lock is checked through the box's state only, and its info log only for
        // the bare voltage 3013.
        waitFor("locked") { box.isLocked }
        a.press(R.id.btn_info)
        waitFor("info") { a.log().contains("3013") }
    }

    @Test
    fun servicePerformsPostedCommands() {
        radioOn()
        val box = BoxSimulator.add(mac, "BOX_1-03", BoxType.BOX_1, "1234567890")
        DeviceService.checkAndStart(app)
        // checkAndStart leaves the service intent on the application's shadow, and the service is
        // built from it.
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(DeviceService::class.java, intent).create().startCommand(0, 1).startCommand(0, 2) // a second start must not register twice
        // Connect is posted first; Lock and Unlock then address the box by its MAC and the same
        // code.
        EventBus.getDefault().post(Command.Connect(mac, "1234567890", DeviceType.BOX_1))
        EventBus.getDefault().post(Command.Lock(mac, "1234567890"))
        waitFor("locked") { box.isLocked }
        EventBus.getDefault().post(Command.Unlock(mac, "1234567890"))
        waitFor("unlocked") { !box.isLocked }
        service.destroy()
    }
}
