/*
 * Turns Bluetooth scan callbacks and list clicks into screen state and one-off events. The view
 * sends actions to onViewAction, which picks one of three handlers by type. Each handler replaces
 * the live state with a modified copy through change. Found devices build up in adapterList, which
 * is deduplicated by MAC each time it is published. Discovery start and finish turn the loading
 * flag on and off, and a click posts DeviceIsReadyEvent with the chosen MAC.
 */
package com.obnorix.presentation.feature.device.add.type.search

import androidx.lifecycle.SavedStateHandle
import com.clj.fastble.data.BleDevice
import com.obnorix.R
import com.obnorix.domain.controller.device.BluetoothState
import com.obnorix.domain.controller.device.DeviceType
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change
import com.obnorix.presentation.feature.device.add.type.search.BluetoothDeviceViewState.Element
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class BluetoothDeviceViewModel @AssistedInject constructor(
    @Assisted stateHandle: SavedStateHandle
) : BaseViewModel<BluetoothDeviceViewState, BluetoothDeviceViewEvent, BluetoothDeviceViewAction>(stateHandle) {

    private val devices: MutableList<BleDevice> = mutableListOf()

    /**
     * Holds every reported device in arrival order, duplicates included, and is never cleared, so
     * counts cover every scan in this view model's lifetime.
     */
    private val adapterList: MutableList<Element> = mutableListOf()

    init {
        // Starts in loading with the searching subtitle, so the screen shows progress before any
        // scan callback arrives.
        stateLiveData.value = BluetoothDeviceViewState(
            isLoading = true,
            title = Text.ResourceId(R.string.find_bluetooth_devices_title),
            subtitle = Text.ResourceId(R.string.find_bluetooth_devices_process)
        )
    }

    override fun onViewAction(action: BluetoothDeviceViewAction) {
        when(action) {
            is ClickOnBluetoothDeviceAction -> handleClickOnBluetoothDeviceAction(action)
            is ChangeBluetoothStateAction -> handleChangeBluetoothStateAction(action)
            is FoundNewBluetoothDeviceAction -> handleFoundNewBluetoothDeviceAction(action)
        }
    }

    private fun handleClickOnBluetoothDeviceAction(action: ClickOnBluetoothDeviceAction) {
        postEvent(DeviceIsReadyEvent(action.item.address))
    }

    private fun handleChangeBluetoothStateAction(action: ChangeBluetoothStateAction) {
        // Only the two discovery states change the screen; any other BluetoothState value falls
        // into the empty branch and is ignored.
        when(action.state) {
            BluetoothState.START_DISCOVERY -> {
                stateLiveData.change { source ->
                    source.copy(isLoading = true)
                }
            }
            BluetoothState.FINISH_DISCOVERY -> {
                // An empty list means no device has been reported since this view model was
                // created, so the not-found text replaces the subtitle.
                if (adapterList.isEmpty()) {
                    stateLiveData.change { source ->
                        source.copy(subtitle = Text.ResourceId(R.string.find_bluetooth_devices_not_found))
                    }
                }
                stateLiveData.change { source ->
                    source.copy(isLoading = false)
                }
            }
            else -> {}
        }
    }

    private fun handleFoundNewBluetoothDeviceAction(action: FoundNewBluetoothDeviceAction) {
        devices.add(action.device)
        adapterList.add(
            Element(
                title = Text.String(action.device.mac),
                address = action.device.mac,
                type = DeviceType.toType(action.device.name)
            )
        )

        // Keeps the first element for each MAC: reports A, A, B leave adapterList at size 3 but
        // publish two rows and a count of 2.
        val distinctList = adapterList.distinctBy { it.address }

        stateLiveData.change { source ->
            source.copy(
                deviceList = distinctList,
                subtitle = Text.ResourceId(
                    id = R.string.find_bluetooth_devices_count,
                    args = listOf(Text.String(distinctList.size.toString()))
                )
            )
        }
    }

    /**
     * With an assisted factory, the caller passes in the SavedStateHandle when it creates the view
     * model.
     */
    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<BluetoothDeviceViewModel> {
        fun create(savedStateHandle: SavedStateHandle): BluetoothDeviceViewModel
    }

}
