/*
 * Runs the box search and pairing screens against simulated boxes registered in BoxSimulator, with
 * radio and camera state reset before each test. The search test adds two boxes, waits for both
 * and for the count, lets the search time run out, and then opens pairing for one of them. The
 * pairing tests enter a MAC, name the box, and check that the simulated box's key was changed
 * exactly once. The out-of-range test adds its box only after the not-found state appears, then
 * retries.
 */
package com.obnorix

import android.os.Looper
import android.view.View
import com.obnorix.presentation.feature.device.detail.DeviceDetailFragment
import devicesim.BoxSimulator
import devicesim.BoxType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** BLE search and pairing and registering a new box, with simulated boxes in range. */
class PairingTest : AppTest() {
    private fun s(id: Int) = activity.getString(id)

    @Before
    fun setUp() = resetRadioAndCamera()

    @Test
    fun bleSearchListsBoxes() {
        val a = freshMac("B0")
        val b = freshMac("B1")
        // Boxes of both types are added, each under a fresh MAC, so both must be listed.
        BoxSimulator.add(a, "BOX_1-01", BoxType.BOX_1, "1234567890")
        BoxSimulator.add(b, "BOX-02", BoxType.BOX, "12345678")
        signUpFromAdd()
        chooseAddType(R.string.add_device_type_search)
        waitFor("both boxes") { hasText(a) && hasText(b) && hasText(activity.getString(R.string.find_bluetooth_devices_count, "2")) }
        // Advances the main looper's clock by 11 seconds, so timed steps of the search come due
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        waitFor("search ended") { !view<View>(R.id.recycler_view).rootView.findViewById<View>(R.id.progress_bar).isShown }
        // Once sorted, the two MACs each appear exactly once among the texts on screen.
        assertEquals(listOf(a, b), texts().filter { it == a || it == b }.sorted())
        tapRow(b)
        waitForPairingScreen(b)
    }

    @Test
    fun pairAndRegister() {
        val mac = freshMac("B2")
        val box = BoxSimulator.add(mac, "BOX-" + mac.takeLast(2), BoxType.BOX, "12345678")
        signUpFromAdd()
        enterMac(mac)
        nameNewBox("Hall box")
        assertTrue(hasText(s(R.string.find_device_state_connected)))
        // Pairing replaced the box's initial key, and did so exactly once.
        assertNotEquals("12345678", box.key)
        assertEquals(1, box.keyChanges)
        click(s(R.string.find_device_button_ok))
        waitFor("detail") { currentFragment() is DeviceDetailFragment && hasText("Hall box") }
    }

    @Test
    fun boxOutOfRangeIsNotFoundUntilTriedAgain() {
        val mac = freshMac("B3")
        signUpFromAdd()
        enterMac(mac)
        waitForPairingScreen(mac)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        waitFor("not found") { hasText(s(R.string.find_device_state_not_found)) && hasText(s(R.string.find_device_button_try_again)) }
        // The box is added only now, so only the retry can find it.
        BoxSimulator.add(mac, "BOX_1-" + mac.takeLast(2), BoxType.BOX_1, "1234567890")
        click(s(R.string.find_device_button_try_again))
        nameNewBox("Late box")
        assertNotEquals("1234567890", BoxSimulator.get(mac)!!.key)
    }
}
