/*
 * Device detail screen. It forwards UI input to DeviceDetailViewModel as DeviceDetailViewAction
 * through postAction, renders each DeviceDetailViewState in handleState, and turns each
 * DeviceDetailViewEvent into a dialog, child screen, snackbar or navigation. onCreate sets up the
 * sources that need no views: the settings result listener, the connectivity LiveData, the global
 * event receiver and the FindDeviceManager. setupView wires the view listeners and asks for
 * Bluetooth permissions through bluetoothManager, so it depends on onCreate having assigned that
 * lateinit field. The three tab index constants map tab positions to LockType in both directions.
 * In non-production builds, a long press on the title opens a debug menu that posts raw Commands
 * on EventBus.
 */
package com.obnorix.presentation.feature.device.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.obnorix.NavGraphDirections
import com.obnorix.R
import com.obnorix.app.Config
import com.obnorix.databinding.FragmentDeviceDetailBinding
import com.obnorix.domain.controller.device.DeviceType
import com.obnorix.domain.controller.device.FindDeviceManager
import com.obnorix.domain.controller.device.background.Command
import com.obnorix.domain.controller.device.background.DeviceService
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.model.dto.device.LockType
import com.obnorix.domain.model.vo.Event
import com.obnorix.other.ConnectionLiveData
import com.obnorix.other.GlobalEventController
import com.obnorix.other.ImageLoader
import com.obnorix.other.OptionMenuHelper
import com.obnorix.other.extensions.open
import com.obnorix.other.extensions.snack
import com.obnorix.other.extensions.toDrawableAvatar
import com.obnorix.presentation.base.BaseFragment
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.device.history.DeviceRecordsFragment
import com.obnorix.presentation.feature.device.schedule.DeviceScheduleFragment
import com.obnorix.presentation.feature.device.settings.DeviceSettingsFragment
import com.obnorix.presentation.feature.device.share.list.ShareDeviceFragment
import com.obnorix.presentation.view.select_time.SelectTimeBottomDialog
import com.skydoves.powermenu.PowerMenuItem
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import kotlin.reflect.KClass

/**
 * Tab positions must match the tab order in tabLayout, because onTabSelected maps a position to a
 * LockType and changeUiByLockType selects tabs by these indexes.
 */
private const val SIMPLE_TAB_INDEX = 0

private const val TIMER_TAB_INDEX = 1

private const val SCHEDULE_TAB_INDEX = 2

@AndroidEntryPoint
class DeviceDetailFragment : BaseFragment<FragmentDeviceDetailBinding, DeviceDetailViewModel.Factory, DeviceDetailViewModel, DeviceDetailViewState, DeviceDetailViewEvent, DeviceDetailViewAction>() {

    companion object {
        /**
         * Builds the graph action with deviceId as the screen argument and passes isClearStack to
         * the open extension as clearStack.
         */
        fun start(navController: NavController, deviceId: String, isClearStack: Boolean = false) {
            val directions = NavGraphDirections.actionToDeviceDetailFragment(deviceId)
            navController.open(directions, clearStack = isClearStack)
        }

        val ID: Int = R.id.deviceDetailFragment
    }

    override val viewModelClass: KClass<DeviceDetailViewModel>
        get() = DeviceDetailViewModel::class

    /**
     * Hands the SavedStateHandle and the id navigation argument to the assisted factory, so the
     * view model's deviceId always comes from this screen's arguments.
     */
    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel = {
        viewModelAssistedFactory.create(it, args.id)
    }

    private val args: DeviceDetailFragmentArgs by navArgs()

    /**
     * Copy of state.debugDevice, kept so the debug menu can read the address, key and type; it
     * stays null until a state carries a device.
     */
    private var device: Device? = null

    /**
     * Assigned in onCreate by setupBluetoothListener; setupView and onRequestPermissionsResult
     * both need it to be set first.
     */
    private lateinit var bluetoothManager: FindDeviceManager

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentDeviceDetailBinding {
        return FragmentDeviceDetailBinding.inflate(inflater, parent, false)
    }

    override fun setupView() {
        setupListener()

        // Permission results come back through onRequestPermissionsResult, which forwards them to
        // the same manager.
        bluetoothManager.checkAndRequestPermissions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        scanCodeResultListener()
        checkInternetStatus()
        setupEventReceiver()
        setupBluetoothListener()
    }

    /**
     * Re-applies every state field to the views on each emission instead of diffing, so the view
     * model can send full snapshots.
     */
    override fun handleState(state: DeviceDetailViewState) = with(binding) {
        device = state.debugDevice

        state.deviceName.applyTo(include.pageTitle)

        buttonLock.setState(state.deviceState)
        buttonLock.setTitleMessage(state.deviceTitle)
        buttonLock.setHintMessage(state.deviceHint)
        buttonLock.setExpiredTime(state.expiredLockTime)
        buttonLock.setTimerProgress(state.progressLockTime)
        buttonLock.setTimerVisibility(state.isVisibleLockTime)
        buttonLock.setSelfControl(state.isSelfControlLock)
        buttonLock.setButtonActionText(state.buttonActionText)
        buttonLock.setButtonHintVisibility(state.isVisibleScheduleButton)
        buttonLock.setEnableAutoLock(state.isEnableAutoLock)
        buttonLock.setEnableTickTimer(state.isEnableTickTimer)

        // Hides only the schedule tab's view instead of removing the tab, so positions 0 to 2 stay
        // valid for the index constants.
        tabLayout.getTabAt(SCHEDULE_TAB_INDEX)?.view?.visibility = if (state.isVisibleTabSchedule) View.VISIBLE else View.GONE
        tabLayout.visibility = if (state.isVisibleTabs) View.VISIBLE else View.GONE

        groupActionButtons.isVisible = state.isVisibleActionButtons
        buttonRecords.isEnabled = state.isEnableActionButtons
        buttonShare.isEnabled = state.isEnableActionButtons
        buttonSettings.isEnabled = state.isEnableActionButtons

        iconBattery.isVisible = state.isVisibleBattery
        iconBattery.setImageResource(state.batteryIconResId)

        layoutConnected.root.isVisible = state.connectedUser != null
        // When no user is connected, the layout is hidden and the placeholder name only feeds the
        // avatar drawable.
        val name = state.connectedUser?.name ?: "A"
        layoutConnected.name.text = name.capitalize()
        // The avatar drawn from the name, white on the main color, is passed as errorDrawable for
        // a missing or failed imageUrl.
        ImageLoader.load(
            imageView = layoutConnected.image,
            url = state.connectedUser?.imageUrl,
            errorDrawable = name.toDrawableAvatar(requireContext(), R.color.white, R.color.main)
        )

        // Runs last, so tab selection and action-button visibility follow the lock type after the
        // generic button setup above.
        changeUiByLockType(state)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        bluetoothManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Selecting a tab here fires onTabSelected, which posts OnChangeLockTypeAction with the same
     * type; the view model ignores it because the type equals its selectedTab, so no loop forms.
     */
    private fun changeUiByLockType(state: DeviceDetailViewState) = with(binding) {
        when (state.lockType) {
            LockType.SIMPLE -> {
                tabLayout.getTabAt(SIMPLE_TAB_INDEX)?.select()

                buttonLock.setButtonActionVisibility(false)
                buttonLock.setSelfControlSwitchVisibility(false)
            }
            LockType.TIMER -> {
                tabLayout.getTabAt(TIMER_TAB_INDEX)?.select()

                // The edit-period button shows only while tabs are visible and no lock time is
                // displayed; the self-control switch follows tab visibility alone.
                buttonLock.setButtonActionVisibility(state.isVisibleTabs && !state.isVisibleLockTime)
                buttonLock.setSelfControlSwitchVisibility(state.isVisibleTabs)
            }
            LockType.SCHEDULE -> {
                tabLayout.getTabAt(SCHEDULE_TAB_INDEX)?.select()

                buttonLock.setButtonActionVisibility(state.isVisibleTabs && !state.isVisibleLockTime)
                buttonLock.setSelfControlSwitchVisibility(state.isVisibleTabs)
            }
        }
    }

    /**
     * RequestDeviceListUpdateEvent is not handled here but rebroadcast as Event.UpdateMenu through
     * GlobalEventController for other screens.
     */
    override fun handleEvent(event: DeviceDetailViewEvent) {
        when (event) {
            is ShowDeviceShareDialogEvent -> handleShowDeviceShareDialogEvent(event)
            is ShowDeviceSettingsDialogEvent -> handleShowDeviceSettingsDialogEvent(event)
            is ShowDeviceRecordsDialogEvent -> handleShowDeviceRecordsDialogEvent(event)
            is OpenHomePageEvent -> handleOpenHomePageEvent()
            is ShowTimerSelectDialogEvent -> handleShowTimerSelectDialogEvent(event)
            is FirstAuthorizedMessageEvent -> handleFirstAuthorizedMessageEvent(event)
            is RequestDeviceListUpdateEvent -> GlobalEventController.sendEvent(Event.UpdateMenu)
            is ShowLowBatteryEvent -> handleShowLowBatteryEvent(event)
            is ShowScheduleDialogEvent -> handleShowScheduleDialogEvent(event)
            is ShowDisconnectMessageEvent -> handleShowDisconnectMessageEvent(event)
        }
    }

    private fun handleShowScheduleDialogEvent(event: ShowScheduleDialogEvent) {
        // When a schedule is chosen, OnSelectedScheduleAction is posted, and the view model
        // reloads device, schedule, settings and user.
        DeviceScheduleFragment.start(this, event.deviceId) { postAction(OnSelectedScheduleAction) }
    }

    /**
     * Shows the fixed low-battery layout; OK only dismisses the dialog.
     */
    private fun handleShowLowBatteryEvent(event: ShowLowBatteryEvent) {
        val builder = AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog_Alert)
        builder.setView(R.layout.dialog_low_battery)
        builder.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /**
     * Shows the fixed disconnect-info layout; OK only dismisses the dialog.
     */
    private fun handleShowDisconnectMessageEvent(event: ShowDisconnectMessageEvent) {
        val builder = AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog_Alert)
        builder.setView(R.layout.dialog_disconnect_info)
        builder.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /**
     * The Text is resolved with the fragment context and shown as a snackbar on the root view.
     */
    private fun handleFirstAuthorizedMessageEvent(event: FirstAuthorizedMessageEvent) {
        val charSequence = event.message.buildCharSequence(requireContext())

        snack(charSequence.toString(), binding.root, null)
    }

    private fun handleShowTimerSelectDialogEvent(event: ShowTimerSelectDialogEvent) {
        // The chosen days, hours and minutes are posted before the dialog is dismissed.
        SelectTimeBottomDialog(event.title, event.day, event.hour, event.minute) { dialog, day, hour, minute ->
            postAction(OnSelectedTimerTimeAction(day, hour, minute))
            dialog.dismiss()
        }.show(childFragmentManager)
    }

    private fun handleOpenHomePageEvent() {
        // Used after a device is removed or the server answers FORBIDDEN; the back stack is
        // cleared on the way to the add-device screen.
        DeviceAddFragment.start(navController = findNavController(), isClearStack = true)
    }

    private fun scanCodeResultListener() {
        // Listens on childFragmentManager, the same manager handleShowDeviceSettingsDialogEvent
        // opens settings with. A missing key reads as false. If both flags are true, the removal
        // action is posted before the edit action.
        childFragmentManager.setFragmentResultListener("device_settings_result_request_key", this) { _, bundle ->
            val removed = bundle.getBoolean("device_setting_result_is_removed", false)
            if (removed) postAction(OnRemovedDeviceAction)

            val edited = bundle.getBoolean("device_setting_result_is_edited", false)
            if (edited) postAction(OnEditedDeviceAction)
        }
    }

    private fun handleShowDeviceRecordsDialogEvent(event: ShowDeviceRecordsDialogEvent) {
        DeviceRecordsFragment.start(this, event.deviceId)
    }

    private fun handleShowDeviceSettingsDialogEvent(event: ShowDeviceSettingsDialogEvent) {
        // The settings result is delivered to the listener set up in scanCodeResultListener, not
        // to this empty callback.
        DeviceSettingsFragment.start(childFragmentManager, event.deviceId, event.hint) { _, _ -> }
    }

    private fun handleShowDeviceShareDialogEvent(event: ShowDeviceShareDialogEvent) {
        ShareDeviceFragment.start(this, event.deviceId)
    }

    private fun setupListener() = with(binding) {
        layoutConnected.root.setOnClickListener { postAction(ClickOnConnectedUserAction) }

        // Plain clicks post isWaited = false and waited clicks post true; the view model acts on
        // plain clicks only when quick unlock is enabled.
        buttonLock.setOnPressedListener { postAction(OnButtonPressedAction(it)) }
        buttonLock.setOnChangeStateListener { lockState -> postAction(OnChangeLockStateAction(lockState)) }
        buttonLock.setOnClickListener { postAction(ClickButtonLockAction(false)) }
        buttonLock.setOnWaitedClickListener { postAction(ClickButtonLockAction(true)) }
        buttonShare.setOnClickListener { postAction(ClickButtonShareAction) }
        buttonRecords.setOnClickListener { postAction(ClickButtonRecordsAction) }
        buttonSettings.setOnClickListener { postAction(ClickButtonSettingsAction) }
        // Only new selections matter. A null tab or an unknown position falls back to SIMPLE, and
        // reselecting or unselecting a tab does nothing.
        tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val type = when (tab?.position) {
                    SIMPLE_TAB_INDEX -> LockType.SIMPLE
                    TIMER_TAB_INDEX -> LockType.TIMER
                    SCHEDULE_TAB_INDEX -> LockType.SCHEDULE
                    else -> LockType.SIMPLE
                }

                postAction(OnChangeLockTypeAction(type))
            }
        })

        buttonLock.setOnTimerClickListener { postAction(ClickOnTimerTextAction) }
        buttonLock.setButtonActionClickListener { postAction(ClickButtonEditPeriodAction) }
        buttonLock.setOnConfirmButtonPressAndHoldListener { postAction(OnConfirmedPressAndHoldButtonAction) }
        buttonLock.setOnSelfControlCheckedListener { postAction(OnChangeSelfControlAction(it)) }
        // The hint text is set once here; handleState only toggles its visibility through
        // isVisibleScheduleButton.
        buttonLock.setButtonHintText(Text.ResourceId(R.string.device_detail_button_show_schedule))
        buttonLock.setButtonHintClickListener { postAction(ClickShowScheduleAction) }
        // Returning true consumes the long press so it does not also act as a click.
        if (!Config.IS_PRODUCTION) include.pageTitle.setOnLongClickListener { showDebugMenu(it); true }
    }

    private fun setupEventReceiver() {
        // Only Event.UpdateDeviceInfo is handled, and it is mapped to OnEditedDeviceAction, which
        // makes the view model reload its data.
        GlobalEventController(this)
            .setOnEventListener { event ->
                when (event) {
                    is Event.UpdateDeviceInfo -> postAction(OnEditedDeviceAction)
                    else -> Unit
                }
            }
    }

    private fun checkInternetStatus() {
        // Observed with the fragment, not its view, as lifecycle owner. Each value is posted, and
        // a true value makes the view model reload.
        ConnectionLiveData(requireContext()).observe(this) { isConnected ->
            postAction(OnChangeInternetStateAction(isConnected))
        }
    }

    private fun setupBluetoothListener() {
        // Bluetooth or location availability changes are forwarded; the view model recomputes the
        // UI only when the state differs from the last one.
        bluetoothManager = FindDeviceManager(this).apply {
            setOnFindDeviceStateListener {
                postAction(OnChangeFindDeviceStateAction(it))
            }
        }
    }

    private fun showDebugMenu(view: View) {
        // The service that runs the posted commands is up before an item can be picked
        DeviceService.checkAndStart(requireContext())
        // Item order is the contract for the click handler: positions 0 to 3 are Connect,
        // Disconnect, Open (unlock) and Close (lock).
        val items = arrayListOf<PowerMenuItem>().apply {
            add(PowerMenuItem("Connect"))
            add(PowerMenuItem("Disconnect"))
            add(PowerMenuItem("Open"))
            add(PowerMenuItem("Close"))
        }

        val powerMenu = OptionMenuHelper.create(this, items)
        powerMenu.setOnMenuItemClickListener { position, _ ->
            val key = device?.key ?: ""
            // Values are read at click time from the latest state's device. With no device yet,
            // the address and key are empty and the type is BOX_1.
            val address = device?.address ?: ""
            val deviceType = device?.type ?: DeviceType.BOX_1
            when (position) {
                0 -> postDeviceCommand(Command.Connect(address = address, key = key, type = deviceType))
                1 -> postDeviceCommand(Command.Disconnect(address = address, key = key))
                2 -> postDeviceCommand(Command.Unlock(address = address, key = key))
                3 -> postDeviceCommand(Command.Lock(address = address, key = key))
            }

            // Dismissed after any item, including a position outside 0 to 3, which posts nothing.
            powerMenu.dismiss()
        }
        powerMenu.showAtCenter(view)
    }

    private fun postDeviceCommand(command: Command) {
        // Delivery depends on a subscriber on the default EventBus.
        EventBus.getDefault().post(command)
    }
}
