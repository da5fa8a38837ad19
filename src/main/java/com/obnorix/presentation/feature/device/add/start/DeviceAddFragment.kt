/*
 * Runs the first screen of adding a device, where the view model decides each next step and this
 * fragment turns its events into navigation, dialogs and permission requests. A click on the add
 * button posts ClickAddDeviceButtonAction, and the events that come back are handled in
 * handleEvent. A MAC address can arrive from three places: the scan-code fragment result, a global
 * SelectBluetoothDevice event, or the typed-MAC dialog. All three post the same
 * OnResultScanDeviceMacAction. Paths that need permissions go through the one FindDeviceManager
 * created in onCreate, and the fragment forwards permission results to it.
 */
package com.obnorix.presentation.feature.device.add.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.NavGraphDirections
import com.obnorix.R
import com.obnorix.databinding.FragmentAddDeviceBinding
import com.obnorix.domain.controller.device.FindDeviceManager
import com.obnorix.domain.model.vo.Event
import com.obnorix.other.GlobalEventController
import com.obnorix.other.extensions.open
import com.obnorix.presentation.base.BaseFragment
import com.obnorix.presentation.feature.auth.login.LoginFragment
import com.obnorix.presentation.feature.device.add.find.FindDeviceFragment
import com.obnorix.presentation.feature.device.add.type.enter_mac.EnterMacAddressBottomDialog
import com.obnorix.presentation.feature.device.add.type.scan.ScanCodeFragment
import com.obnorix.presentation.feature.device.add.type.search.BluetoothDeviceFragment
import com.obnorix.presentation.feature.device.detail.DeviceDetailFragment
import com.obnorix.presentation.view.SelectBottomDialog
import com.obnorix.presentation.view.lockbutton.LockButtonView
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

/**
 * The generic arguments tell BaseFragment which binding, factory, view model, state, event and
 * action types this screen uses.
 */
@AndroidEntryPoint
class DeviceAddFragment : BaseFragment<
    FragmentAddDeviceBinding,
    DeviceAddViewModel.Factory,
    DeviceAddViewModel,
    DeviceAddViewState,
    DeviceAddViewEvent,
    DeviceAddViewAction>() {

    /**
     * Gives the base class a builder that turns the SavedStateHandle it supplies into a
     * DeviceAddViewModel through the assisted factory.
     */
    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel {
        return { viewModelAssistedFactory.create(it) }
    }

    /**
     * It is lateinit and is set in onCreate, so any handler that reaches it before then throws
     * UninitializedPropertyAccessException. Permission checks, listeners and forwarded results all
     * share this one instance.
     */
    private lateinit var bluetoothManager: FindDeviceManager

    override val viewModelClass: KClass<DeviceAddViewModel>
        get() = DeviceAddViewModel::class

    /**
     * Passing false leaves the inflated view unattached, so the fragment system attaches it to the
     * parent.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentAddDeviceBinding = FragmentAddDeviceBinding.inflate(inflater, parent, false)

    /**
     * The receivers are registered here, not in setupView, so each is set once per fragment
     * instance and not again each time the view is rebuilt. This also makes sure bluetoothManager
     * exists before any event handler uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEventReceiver()
        setupBluetoothListener()
        scanCodeResultListener()
    }

    override fun setupView() {
        setupListener()
    }

    /**
     * Only the button title follows the state; any other state fields are not read here.
     */
    override fun handleState(state: DeviceAddViewState) {
        binding.buttonAdd.setTitleMessage(state.buttonTitle)
    }

    /**
     * Any event type not listed falls into the empty else branch and is ignored.
     */
    override fun handleEvent(event: DeviceAddViewEvent) {
        when (event) {
            is ScanDeviceCodeEvent -> handleScanDeviceCodeEvent()
            is FindDeviceByMacEvent -> {
                FindDeviceFragment.start(findNavController(), event.mac)
            }
            is ShowDialogSelectTypeEvent -> handleShowDialogSelectTypeEvent(event)
            is ExistDeviceByMacEvent -> handleExistDeviceByMacEvent(event)
            is DeviceAddedOtherUserEvent -> handleDeviceAddedOtherUserEvent(event)
            is OpenDevicePageEvent -> {
                DeviceDetailFragment.start(findNavController(), event.id, true)
            }
            is OpenAuthPageEvent -> {
                LoginFragment.start(findNavController(), false)
            }
            is CheckAllPermissionEvent -> handleCheckAllPermissionEvent()
            else -> {}
        }
    }

    /**
     * Forwards the results so a listener waiting in setOnPermissionsGrantedListener can run once
     * the user answers.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        bluetoothManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * If every permission is granted, the action is posted at once. Otherwise a listener that
     * posts the same action is registered first, and then start() is called, so the grant callback
     * is already in place when the request runs.
     */
    private fun handleCheckAllPermissionEvent() {
        if (bluetoothManager.hasAllPermissions()) {
            postAction(AllPermissionIsGrantedAction)
        } else {
            bluetoothManager.setOnPermissionsGrantedListener {
                postAction(AllPermissionIsGrantedAction)
            }
            bluetoothManager.start()
        }
    }

    /**
     * Uses the same check-or-request pattern as handleCheckAllPermissionEvent, but it opens the
     * scan screen instead of posting an action.
     */
    private fun handleScanDeviceCodeEvent() {
        if (bluetoothManager.hasAllPermissions()) {
            ScanCodeFragment.start(findNavController())
        } else {
            bluetoothManager.setOnPermissionsGrantedListener {
                ScanCodeFragment.start(findNavController())
            }
            bluetoothManager.start()
        }
    }

    /**
     * Shows an information-only dialog with the MAC formatted into its message. It is not
     * cancelable, so back or an outside tap will not close it; only its single button does.
     */
    private fun handleDeviceAddedOtherUserEvent(event: DeviceAddedOtherUserEvent) {
        val builder = AlertDialog.Builder(
            requireContext(),
            R.style.AppTheme_Dialog_Alert
        )
        builder.setTitle(R.string.scan_code_device_added_other_user_dialog_title)
        builder.setMessage(getString(R.string.scan_code_device_added_other_user_dialog_message, event.mac))
        builder.setCancelable(false)
        builder.setNegativeButton(R.string.scan_code_exists_device_dialog_button_cancel) { di, i ->
            di.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The open button only posts ClickOpenDeviceToUseAction, leaving the choice of where to go
     * next to the view model. The cancel button just closes the dialog.
     */
    private fun handleExistDeviceByMacEvent(event: ExistDeviceByMacEvent) {
        val builder = AlertDialog.Builder(
            requireContext(),
            R.style.AppTheme_Dialog_Alert
        )
        builder.setTitle(R.string.scan_code_exists_device_dialog_title)
        builder.setMessage(getString(R.string.scan_code_exists_device_dialog_message, event.mac))
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.scan_code_exists_device_dialog_button_open) { di, _ ->
            postAction(ClickOpenDeviceToUseAction)
            di.dismiss()
        }
        builder.setNegativeButton(R.string.scan_code_exists_device_dialog_button_cancel) { di, i ->
            di.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    private fun handleShowDialogSelectTypeEvent(event: ShowDialogSelectTypeEvent) {
        // The adapter gets its own mutable copy of event.types in the same order. That is why a
        // clicked position can index event.types directly.
        class SelectAdapter(
            list: List<DeviceAddViewState.AddType>
        ) :
            BaseQuickAdapter<DeviceAddViewState.AddType, BaseViewHolder>(
                R.layout.list_item_add_type,
                list.toMutableList()
            ) {

            /**
             * Fills each row with the title text and icon resources of its AddType.
             */
            override fun convert(holder: BaseViewHolder, item: DeviceAddViewState.AddType) {

                holder.setText(R.id.title, item.textResId)
                holder.setImageResource(R.id.icon, item.iconResId)
            }
        }

        // The dialog is dismissed after any choice, including an AddType with no branch here.
        val dialog = SelectBottomDialog(
            title = event.title,
            adapter = SelectAdapter(event.types),
            action = { dialog: SelectBottomDialog, position: Int ->
                val addType = event.types[position]
                when (addType) {
                    DeviceAddViewState.AddType.SCAN -> {
                        ScanCodeFragment.start(findNavController())
                    }
                    DeviceAddViewState.AddType.SEARCH -> {
                        handleSelectSearchType()
                    }
                    DeviceAddViewState.AddType.ENTER_MAC -> {
                        handleSelectEnterMacType()
                    }
                    else -> {}
                }
                dialog.dismiss()
            }
        )
        dialog.show(childFragmentManager)
    }

    /**
     * Passes the fragment itself rather than a NavController.
     */
    private fun handleSelectSearchType() {
        BluetoothDeviceFragment.start(this)
    }

    /**
     * A typed MAC is posted as the same action as a scanned one, so the view model handles both
     * alike. The dialog closes only after the action is posted.
     */
    private fun handleSelectEnterMacType() {
        val dialog = EnterMacAddressBottomDialog({ dialog: EnterMacAddressBottomDialog, mac: String ->
            postAction(OnResultScanDeviceMacAction(mac))
            dialog.dismiss()
        })
        dialog.show(childFragmentManager)
    }

    /**
     * The request key and bundle key must match the strings used by the sending fragment. If the
     * bundle has no string under that key, the result is dropped.
     */
    private fun scanCodeResultListener() {
        setFragmentResultListener("scan_code_result_request_key") { requestKey, bundle ->
            val mac = bundle.getString("scan_code_result_argument_code")
            if (mac != null) {
                postAction(OnResultScanDeviceMacAction(mac))
            }
        }
    }

    /**
     * Sets the button's starting state to ADD; from then on, state updates change only its title.
     */
    private fun setupListener() {
        binding.buttonAdd.setOnClickListener {
            postAction(ClickAddDeviceButtonAction)
        }
        binding.buttonAdd.setState(LockButtonView.State.ADD)
    }

    private fun setupBluetoothListener() {
        bluetoothManager = FindDeviceManager(this)
    }

    private fun setupEventReceiver() {
        // Of all the global events, only SelectBluetoothDevice is used, and its MAC joins the same
        // OnResultScanDeviceMacAction path.
        val controller = GlobalEventController(this)
        controller.setOnEventListener {
            when (it) {
                is Event.SelectBluetoothDevice -> {
                    postAction(OnResultScanDeviceMacAction(it.mac))
                }
                else -> {}
            }
        }
    }

    companion object {
        val ID = R.id.addDeviceFragment

        /**
         * isClearStack defaults to false and is passed to open as clearStack.
         */
        fun start(
            navController: NavController,
            isClearStack: Boolean = false
        ) {
            val action = NavGraphDirections.actionToAddDeviceFragment()
            navController.open(
                action,
                clearStack = isClearStack
            )
        }
    }
}
