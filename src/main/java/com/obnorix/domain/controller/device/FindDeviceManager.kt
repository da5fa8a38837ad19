/*
 * Wraps one fragment's Bluetooth search, so the fragment only sets listeners and calls start and
 * startFindDevices. Results go out on separate channels. One state listener gets FindDeviceState,
 * a list of listeners gets BluetoothState events for the search and the adapter, and one found
 * listener gets each matching BleDevice. The manager follows the fragment through its own
 * lifecycle observer: a broadcast receiver lives from onStart to onStop, and onDestroy drops the
 * found and BluetoothState listeners and stops any search. scanCallback is the state shared by
 * startFindDevices, cancelFindDevices and the scan callbacks.
 */
package com.obnorix.domain.controller.device

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.obnorix.R
import com.obnorix.other.extensions.DataExtension.toMacAddress
import pub.devrel.easypermissions.EasyPermissions

/**
 * Tags this manager's permission request so onRequestPermissionsResult ignores answers to other
 * requests the fragment makes.
 */
private const val PERMISSIONS_REQUEST_CODE = 3101

/**
 * Bluetooth for one fragment: asks for the permissions a BLE search needs, reports whether a search
 * can run (FindDeviceState, on every start of the fragment and on every Bluetooth or location change)
 * and runs the search. The fragment forwards onRequestPermissionsResult. Location must be on only
 * before Android 12, where a BLE search needs it.
 */
class FindDeviceManager(private val fragment: Fragment) : DefaultLifecycleObserver {

    /**
     * On Android 12 and later a BLE search needs the two Bluetooth permissions; before that it
     * needs fine location instead.
     */
    private val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    } else {
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }
    /**
     * Single-slot listeners: each setter replaces the previous one, whereas BluetoothState
     * listeners accumulate in the list below.
     */
    private var onPermissionsGranted: () -> Unit = {}
    private var onFindDeviceState: (FindDeviceState) -> Unit = {}
    private var onFoundDevice: (BleDevice) -> Unit = {}
    private val bluetoothStateListeners = mutableListOf<(BluetoothState) -> Unit>()
    /**
     * Set while a search started here may still be running, and cleared only by that search's own
     * onScanFinished.
     */
    private var scanCallback: BleScanCallback? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Location broadcasts carry no EXTRA_STATE, so they fall through with -1. Turning-on
            // and turning-off states are ignored too, but every broadcast still re-reports
            // FindDeviceState below.
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                BluetoothAdapter.STATE_ON -> notifyBluetoothState(BluetoothState.ENABLED)
                BluetoothAdapter.STATE_OFF -> {
                    // The search is stopped before listeners hear DISABLED.
                    cancelFindDevices()
                    notifyBluetoothState(BluetoothState.DISABLED)
                }
            }
            notifyFindDeviceState()
        }
    }

    init {
        // Registering here ties the receiver and cleanup to the fragment. If the fragment is
        // already started, the lifecycle replays onStart to this observer at once.
        fragment.lifecycle.addObserver(this)
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, as it does in
     * the other calls here that use it.
     */
    fun hasAllPermissions() = EasyPermissions.hasPermissions(fragment.requireContext(), *permissions)

    fun setOnPermissionsGrantedListener(listener: () -> Unit) {
        onPermissionsGranted = listener
    }

    fun setOnFindDeviceStateListener(listener: (FindDeviceState) -> Unit) {
        onFindDeviceState = listener
    }

    fun setOnFoundBluetoothDeviceListener(listener: (BleDevice) -> Unit) {
        onFoundDevice = listener
    }

    fun addOnChangeBluetoothStateListener(listener: (BluetoothState) -> Unit) {
        bluetoothStateListeners += listener
    }

    /**
     * Asks for the missing permissions. Once all are held (now or after the answer), the granted
     * listener runs and the current state is reported.
     */
    fun checkAndRequestPermissions() {
        if (hasAllPermissions()) {
            onGranted()
        } else {
            EasyPermissions.requestPermissions(
                fragment, fragment.getString(R.string.find_device_permission), PERMISSIONS_REQUEST_CODE, *permissions
            )
        }
    }

    fun start() = checkAndRequestPermissions()

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Rechecks the held permissions rather than grantResults, so a partial grant does nothing.
        if (requestCode == PERMISSIONS_REQUEST_CODE && hasAllPermissions()) onGranted()
    }

    /**
     * Searches for boxes, reporting START_DISCOVERY and FINISH_DISCOVERY. With [macAddress] only that
     * box is reported, and the search ends when it is found.
     */
    fun startFindDevices(macAddress: String? = null) {
        // Any earlier search is stopped first, so only one callback is live.
        cancelFindDevices()
        // Without permissions or Bluetooth, sending FINISH_DISCOVERY with no START tells listeners
        // that no search is running.
        if (!hasAllPermissions() || !isBluetoothEnabled()) return notifyBluetoothState(BluetoothState.FINISH_DISCOVERY)
        val wanted = macAddress?.toMacAddress()
        val callback = object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) =
                notifyBluetoothState(if (success) BluetoothState.START_DISCOVERY else BluetoothState.FINISH_DISCOVERY)

            override fun onScanning(bleDevice: BleDevice) {
                // The MAC comparison ignores case; with no wanted address, every device is
                // reported.
                if (wanted != null && !bleDevice.mac.equals(wanted, ignoreCase = true)) return
                onFoundDevice(bleDevice)
                // A targeted search stops after its first match.
                if (wanted != null) cancelFindDevices()
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                // Identity check: a finish from an older callback must not clear the one a newer
                // search has just set.
                if (scanCallback === this) scanCallback = null
                notifyBluetoothState(BluetoothState.FINISH_DISCOVERY)
            }
        }
        scanCallback = callback
        BleManager.getInstance().scan(callback)
    }

    fun cancelFindDevices() {
        // Does nothing unless a search of this manager is marked as live.
        if (scanCallback != null) BleManager.getInstance().cancelScan()
    }

    fun disconnectAllDevices() {
        cancelFindDevices()
        BleManager.getInstance().disconnectAllDevice()
    }

    override fun onStart(owner: LifecycleOwner) {
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED).apply {
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        }
        // Registered on each start and unregistered on each stop, so the pair stays balanced. The
        // state is reported at once because changes made while stopped were missed.
        ContextCompat.registerReceiver(fragment.requireContext(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        notifyFindDeviceState()
    }

    override fun onStop(owner: LifecycleOwner) {
        fragment.requireContext().unregisterReceiver(receiver)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onFoundDevice = {}
        // onFindDeviceState and onPermissionsGranted are kept; only the found and BluetoothState
        // listeners are dropped.
        bluetoothStateListeners.clear()
        cancelFindDevices()
    }

    private fun onGranted() {
        onPermissionsGranted()
        notifyFindDeviceState()
    }

    /**
     * A missing BluetoothManager or adapter counts as disabled.
     */
    private fun isBluetoothEnabled() =
        fragment.requireContext().getSystemService(BluetoothManager::class.java)?.adapter?.isEnabled == true

    private fun notifyFindDeviceState() = onFindDeviceState(
        when {
            // Bluetooth is checked first, so with Bluetooth and location both off the result is
            // BLUETOOTH_DISABLED. On Android 11 with Bluetooth on and location off the result is
            // LOCATION_DISABLED, while on Android 12 the same settings give READY. Permissions are
            // not part of this check.
            !isBluetoothEnabled() -> FindDeviceState.BLUETOOTH_DISABLED
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
                fragment.requireContext().getSystemService(LocationManager::class.java)
                    ?.let { LocationManagerCompat.isLocationEnabled(it) } != true -> FindDeviceState.LOCATION_DISABLED
            else -> FindDeviceState.READY
        }
    )

    /**
     * Each registered listener gets the state in the order it was added.
     */
    private fun notifyBluetoothState(state: BluetoothState) = bluetoothStateListeners.forEach { it(state) }
}
