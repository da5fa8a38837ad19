/*
 * Runs the search for one device, named by the MAC address in its navigation arguments, and
 * bridges a FindDeviceManager to the view model. Manager callbacks become posted actions, and view
 * model events come back as manager calls, the name dialog or navigation. The manager is created
 * lazily and gets its listeners in onCreate, and onStop disconnects all devices. Each new state
 * redraws the icon, status message, title, hint and action button, hiding any text view whose
 * value is null.
 */
package com.obnorix.presentation.feature.device.add.find

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obnorix.NavGraphDirections
import com.obnorix.R
import com.obnorix.databinding.FragmentFindDeviceBinding
import com.obnorix.domain.controller.device.BluetoothState
import com.obnorix.domain.controller.device.FindDeviceManager
import com.obnorix.domain.model.vo.Event
import com.obnorix.other.GlobalEventController
import com.obnorix.other.extensions.open
import com.obnorix.other.extensions.setTint
import com.obnorix.presentation.base.BaseFragment
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.device.detail.DeviceDetailFragment
import com.obnorix.presentation.feature.device.settings.DeviceSettingsFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class FindDeviceFragment : BaseFragment<
        FragmentFindDeviceBinding,
        FindDeviceViewModel.Factory,
        FindDeviceViewModel,
        FindDeviceViewState,
        FindDeviceViewEvent,
        FindDeviceViewAction>() {

    companion object {
        val ID = R.id.findDeviceFragment

        /**
         * Opens this screen through the nav graph action, passing mac as the device to search for.
         */
        fun start(navController: NavController, mac: String) {
            navController.open(NavGraphDirections.actionToFindDeviceFragment(mac))
        }
    }
    /**
     * Parsed from the fragment arguments on first access; fromBundle throws if mac_address is
     * missing or null.
     */
    private val args: FindDeviceFragmentArgs by navArgs()
    /**
     * Built on first use with this fragment passed to its constructor; setupBluetoothListener in
     * onCreate is that first use, so listeners, search events, permission results and onStop all
     * share one instance.
     */
    private val bluetoothManager: FindDeviceManager by lazy {
        FindDeviceManager(this)
    }

    override val viewModelClass: KClass<FindDeviceViewModel> = FindDeviceViewModel::class

    /**
     * The view model gets its SavedStateHandle plus the MAC from the arguments, so each instance
     * is tied to one device.
     */
    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel = {
        viewModelAssistedFactory.create(it, args.macAddress)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentFindDeviceBinding = FragmentFindDeviceBinding.inflate(inflater, parent, false)

    override fun setupView() {
        setupListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so the listeners are set once per fragment instance, not again
        // each time the view is recreated.
        setupBluetoothListener()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so leaving the screen or sending the app to the background drops the
        // connections.
        bluetoothManager.disconnectAllDevices()
    }

    override fun handleState(state: FindDeviceViewState) {
        binding.apply {
            // A null icon keeps the previous image, and a null colour the previous tint.
            state.iconResId?.let { icon.setImageResource(it) }
            state.iconColorResId?.let { icon.setTint(it) }

            // applyTo runs only when a message is present; a null message hides the view and
            // leaves its old text in place.
            state.stateMessage?.applyTo(textViewState)
            textViewState.visibility = if (state.stateMessage != null) View.VISIBLE else View.GONE
            // The colour resource is resolved and applied on every state, even while the message
            // is hidden.
            textViewState.setTextColor(ContextCompat.getColor(requireContext(), state.stateMessageColor))

            state.title?.applyTo(textViewTitle)
            textViewTitle.visibility = if (state.title != null) View.VISIBLE else View.GONE

            state.hint?.applyTo(textViewHint)
            textViewHint.visibility = if (state.hint != null) View.VISIBLE else View.GONE

            state.buttonText?.applyTo(buttonAction)
            buttonAction.visibility = if (state.buttonText == null) View.GONE else View.VISIBLE
        }
    }

    override fun handleEvent(event: FindDeviceViewEvent) {
        when(event) {
            is FinishAddedDeviceEvent -> handleFinishAddedDeviceEvent(event)
            is ShowDialogWriteDeviceNameEvent -> handleShowDialogWriteDeviceNameEvent(event)
            is StartFindBluetoothDeviceEvent -> bluetoothManager.startFindDevices(macAddress = args.macAddress)
            is StopFindBluetoothDeviceEvent -> bluetoothManager.cancelFindDevices()
            is OpenAddDevicePageEvent -> DeviceAddFragment.start(findNavController(), true)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is forwarded unfiltered, with the request code passed through as
        // is.
        bluetoothManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun handleShowDialogWriteDeviceNameEvent(event: ShowDialogWriteDeviceNameEvent) {
        // The dialog's callback turns a null name into an empty string and passes the time zone on
        // unchanged, possibly null.
        val settingFragment = DeviceSettingsFragment.newInstance(null) { name, timeZone ->
            postAction(ConfirmDeviceNameAction(name.orEmpty(), timeZone))
        }
        // A back press or a tap outside cannot dismiss the dialog.
        settingFragment.isCancelable = false
        // Skips showing when a dialog tagged settings already exists, so a repeated event does not
        // stack dialogs; the instance built above is then dropped.
        if (childFragmentManager.findFragmentByTag("settings") == null)
            settingFragment.show(childFragmentManager, "settings")
    }

    private fun handleFinishAddedDeviceEvent(event: FinishAddedDeviceEvent) {
        // The menu update is broadcast before navigating to the new device's detail page.
        GlobalEventController.sendEvent(Event.UpdateMenu)
        DeviceDetailFragment.start(findNavController(), event.deviceId, true)
    }

    private fun setupListener() {
        binding.apply {
            buttonAction.setOnClickListener {
                // The click action carries no data, whatever text the button shows.
                postAction(OnClickButtonAction)
            }
        }
    }

    private fun setupBluetoothListener() {
        // Each manager callback is turned into an action for the view model.
        bluetoothManager.setOnFindDeviceStateListener { state ->
           postAction(OnChangeFindDeviceStateAction(state))
        }
        bluetoothManager.setOnFoundBluetoothDeviceListener { device ->
            postAction(FoundNewBluetoothDeviceAction(device))
        }
        bluetoothManager.addOnChangeBluetoothStateListener { state ->
            if (state == BluetoothState.FINISH_DISCOVERY) postAction(FinishFindBluetoothDeviceAction)
        }
    }
}
