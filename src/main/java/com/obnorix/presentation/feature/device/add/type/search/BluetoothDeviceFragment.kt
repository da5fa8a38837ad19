/*
 * Shows an expanded, non-draggable bottom sheet listing nearby Bluetooth devices and bridges
 * FindDeviceManager callbacks into the view model. Found devices, Bluetooth state changes and list
 * taps become actions posted to the view model. State coming back sets the title, subtitle,
 * progress bar and list. Events either stop the search or publish the chosen MAC globally and
 * close the sheet. Discovery runs between onStart and onStop, so it is cancelled whenever the
 * fragment stops.
 */
package com.obnorix.presentation.feature.device.add.type.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnorix.R
import com.obnorix.databinding.FragmentBluetoothDevicesBinding
import com.obnorix.domain.controller.device.FindDeviceManager
import com.obnorix.domain.model.vo.Event
import com.obnorix.other.GlobalEventController
import com.obnorix.presentation.base.BaseBottomSheetFragment
import com.obnorix.presentation.base.changeViewVisibility
import com.obnorix.presentation.feature.device.add.type.search.adapter.BluetoothDeviceAdapter
import com.obnorix.presentation.feature.device.add.type.search.adapter.BluetoothDeviceDiffUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BluetoothDeviceFragment : BaseBottomSheetFragment<FragmentBluetoothDevicesBinding, BluetoothDeviceViewModel.Factory, BluetoothDeviceViewModel, BluetoothDeviceViewState, BluetoothDeviceViewEvent, BluetoothDeviceViewAction>() {

    private val adapter =  BluetoothDeviceAdapter()

    /**
     * Created lazily because it needs the fragment itself; it is first touched in onCreate, when
     * the listeners are registered.
     */
    private val bluetoothManager: FindDeviceManager by lazy { FindDeviceManager(fragment = this) }

    override val viewModelClass = BluetoothDeviceViewModel::class
    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel = { viewModelAssistedFactory.create(it) }
    override fun isExpanded() = true

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentBluetoothDevicesBinding.inflate(inflater, parent, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDraggable(false)
        // Listeners are attached here, before onStart calls startFindDevices, so callbacks are in
        // place before the first search begins.
        setupBluetoothListener()
    }

    override fun onStart() {
        super.onStart()
        bluetoothManager.startFindDevices()
    }

    override fun onStop() {
        super.onStop()
        bluetoothManager.cancelFindDevices()
    }

    override fun setupView() {
        initRecyclerView()
    }

    override fun handleState(state: BluetoothDeviceViewState) = with (binding) {
        state.title.applyTo(title)
        state.subtitle.applyTo(subtitle)

        changeViewVisibility(
            isResumed,
            progressBar,
            state.isLoading,
            false
        )

        // A fresh mutable copy of the list is handed over, and the adapter diffs it against the
        // current items using the BluetoothDeviceDiffUtil set in initRecyclerView.
        adapter.setDiffNewData(state.deviceList.toMutableList())
    }

    override fun handleEvent(event: BluetoothDeviceViewEvent) {
        when (event) {
            is DeviceIsReadyEvent -> handleDeviceIsReadyEvent(event)
            is StopFindBluetoothDeviceEvent -> bluetoothManager.cancelFindDevices()
        }
    }

    private fun handleDeviceIsReadyEvent(event: DeviceIsReadyEvent) {
        // The selected MAC is published as a global event before the sheet dismisses itself, so
        // the result does not depend on this fragment staying alive.
        GlobalEventController.sendEvent(Event.SelectBluetoothDevice(event.mac))
        dismiss()
    }

    private fun setupBluetoothListener() {
        bluetoothManager.setOnFoundBluetoothDeviceListener { bluetoothDevice ->
            postAction(FoundNewBluetoothDeviceAction(bluetoothDevice))
        }
        bluetoothManager.addOnChangeBluetoothStateListener { bluetoothState ->
            postAction(ChangeBluetoothStateAction(bluetoothState))
        }
    }

    private fun initRecyclerView() = with (binding) {
        adapter.setDiffCallback(BluetoothDeviceDiffUtil())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // The tapped position is resolved to its adapter item at click time, so the action carries
        // the device shown in that row after the latest diff.
        adapter.setOnItemClickListener { _, _, position ->
            postAction(ClickOnBluetoothDeviceAction(adapter.getItem(position)))
        }
    }

    companion object {
        val ID = R.id.bluetoothDevicesFragment
        fun start(fragment: Fragment) = BluetoothDeviceFragment().show(fragment)
    }
}
