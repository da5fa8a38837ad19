/*
 * Bottom-sheet screen for a device's settings, or for naming a new device when the device id is
 * null or empty. User input becomes actions posted to DeviceSettingsViewModel. Each state the view
 * model emits is drawn in full by handleState, and one-shot events become dialogs, a debug
 * activity or navigation in handleEvent. Outcomes go back to the opener in two ways: through
 * onResultCallback for name and time zone, and through a fragment result on the parent manager
 * under DEVICE_SETTING_RESULT_REQUEST_KEY. Removal, and going back without a device, both dismiss
 * the sheet and restart the add-device flow.
 */
package com.obnorix.presentation.feature.device.settings

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obnorix.R
import com.obnorix.databinding.FragmentDeviceSettingsBinding
import com.obnorix.domain.model.dto.device.SelectValue
import com.obnorix.domain.model.dto.device.Setting
import com.obnorix.domain.model.vo.Event
import com.obnorix.other.GlobalEventController
import com.obnorix.presentation.base.BaseBottomSheetFragment
import com.obnorix.presentation.base.changeViewVisibility
import com.obnorix.presentation.base.logI
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.device.detail.debug.DeviceDebugActivity
import com.obnorix.presentation.feature.device.settings.adapter.SettingEntity
import com.obnorix.presentation.feature.device.settings.adapter.SettingsAdapter
import com.obnorix.presentation.feature.device.settings.adapter.SettingsDiffUtil
import com.obnorix.presentation.view.SelectBottomDialog
import com.obnorix.presentation.view.schedule.WeekViewUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

/**
 * The request key under which the sheet reports to its parent fragment manager. The two keys below
 * are boolean flags in that result bundle, and they are only ever set to true: one on removal and
 * the other on a confirmed edit.
 */
const val DEVICE_SETTING_RESULT_REQUEST_KEY = "device_settings_result_request_key"
const val DEVICE_SETTING_RESULT_IS_REMOVED_DEVICE = "device_setting_result_is_removed"
const val DEVICE_SETTING_RESULT_IS_EDITED = "device_setting_result_is_edited"

@AndroidEntryPoint
class DeviceSettingsFragment :
    BaseBottomSheetFragment<
            FragmentDeviceSettingsBinding,
            DeviceSettingsViewModel.Factory,
            DeviceSettingsViewModel,
            DeviceSettingsViewState,
            DeviceSettingsViewEvent,
            DeviceSettingsViewAction,
            >() {

    companion object {

        val ID = R.id.deviceSettingsFragment
        const val BUNDLE_HINT_KEY = "bundle_hint_key"
        /**
         * Tag that start uses to detect a copy of this sheet already attached to the same fragment
         * manager.
         */
        private const val TAG = "setting_dialog"

        /**
         * Builds the sheet with the device id under the same "device_id" key that
         * DeviceSettingsFragmentArgs reads, so navArgs also works when the sheet is shown without
         * navigation. A null id is still stored, so the key exists and fromBundle yields null
         * rather than throwing. The hint is stored as a Serializable, while the callback is kept
         * on the instance and not in the bundle.
         */
        fun newInstance(
            deviceId: String?,
            hint: Setting.Type? = null,
            onResult: (name: String, timezone: String) -> Unit
        ): DeviceSettingsFragment {
            return DeviceSettingsFragment().apply {
                arguments = Bundle().apply {
                    putString("device_id", deviceId)
                    putSerializable(BUNDLE_HINT_KEY, hint)
                }
                onResultCallback = onResult
            }
        }

        fun start(
            fragmentManager: FragmentManager,
            deviceId: String?,
            hint: Setting.Type? = null,
            onResult: (name: String, timezone: String) -> Unit
        ) {
            // A second call made while a sheet with TAG is attached builds an instance but never
            // shows it.
            val fragment = newInstance(deviceId, hint, onResult)
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                fragment.show(fragmentManager, TAG)
            }
        }
    }

    /**
     * Read from the "device_id" argument; a null or empty id puts both this sheet and its view
     * model in new-device mode.
     */
    private val args: DeviceSettingsFragmentArgs by navArgs()

    /**
     * Every edit in an InputText row is posted with that row's id, so the view model stores text
     * per field until confirm reads it.
     */
    private val settingsAdapter = SettingsAdapter { item: SettingEntity.InputText, text: String ->
        postAction(InputTextChangedAction(item.id, text))
    }

    /**
     * Receives name and time zone when the view model reports an edit; a no-op until newInstance
     * sets it.
     */
    var onResultCallback: (name: String, timezone: String) -> Unit = { _, _ -> }

    /**
     * Hands the SavedStateHandle, the navigation device id and the hint (read back from its
     * serialized argument, possibly null) to the assisted factory.
     */
    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel = {
        val hint = arguments?.getSerializable(BUNDLE_HINT_KEY) as Setting.Type?
        viewModelAssistedFactory.create(it, args.deviceId, hint)
    }

    override val viewModelClass = DeviceSettingsViewModel::class

    /**
     * Reports expanded only when a device id is present, that is, when editing an existing device.
     */
    override fun isExpanded(): Boolean = args.deviceId != null

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentDeviceSettingsBinding {
        return FragmentDeviceSettingsBinding.inflate(inflater, parent, false)
    }

    override fun setupView() {
        setupListener()
        setupRecyclerView()
    }

    /**
     * Sends UpdateDeviceInfo on every destruction, whether the sheet was confirmed, removed or
     * simply closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        GlobalEventController.sendEvent(Event.UpdateDeviceInfo)
    }

    /**
     * Redraws the whole screen from one state snapshot. The list is swapped through the diff
     * callback, the subtitle is hidden while null, and each button's visibility and enabled flag
     * follow their own state fields.
     */
    override fun handleState(state: DeviceSettingsViewState) = with(binding) {
        logI("Is loading settings: ${state.isLoading}")
        changeViewVisibility(isResumed, loading.root, state.isLoading, false)
        // toMutableList hands the adapter a new list, apart from the state's own list.
        settingsAdapter.setDiffNewData(state.settingsList.toMutableList())
        state.subTitle?.applyTo(subtitle)
        subtitle.visibility = if (state.subTitle != null) View.VISIBLE else View.GONE
        buttonDelete.visibility = if (state.isVisibleDeleteButton) View.VISIBLE else View.GONE
        buttonDelete.isEnabled = state.isEnableDeleteButton
        buttonConfirm.isEnabled = state.isEnableConfirmButton
        buttonConfirm.visibility = if (state.isVisibleConfirmButton) View.VISIBLE else View.GONE
        buttonDisconnect.visibility =
            if (state.isVisibleDisconnectButton) View.VISIBLE else View.GONE
        buttonDebug.visibility = if (state.isVisibleDebugMode) View.VISIBLE else View.GONE
    }

    /**
     * Routes each one-shot event. ShowEnableConfirmButtonEvent sets the confirm button directly,
     * and the next handleState overwrites it from state.
     */
    override fun handleEvent(event: DeviceSettingsViewEvent) {
        when (event) {
            is RemovedDeviceEvent -> handleRemovedDeviceEvent()
            is EditedDeviceEvent -> handleEditedDeviceEvent(event)
            is ShowEnableConfirmButtonEvent -> binding.buttonConfirm.isEnabled = event.isEnable
            is ShowConfirmDialogEvent -> handleShowConfirmDialogEvent(event)
            is ShowTooltipSettingEvent -> handleShowTooltipSettingEvent(event)
            is ShowDialogSelectValueEvent -> handleShowDialogSelectValueEvent(event)
            is OpenDebugDevicePageEvent -> handleOpenDebugDevicePageEvent(event)
        }
    }

    /**
     * Opens the debug activity with the loaded device's address, type and key.
     */
    private fun handleOpenDebugDevicePageEvent(event: OpenDebugDevicePageEvent) {
        val device = event.device
        DeviceDebugActivity.start(
            context = requireContext(),
            address = device.address,
            type = device.type,
            key = device.key
        )
    }

    /**
     * A null setting id is passed to the adapter's blink as an empty string.
     */
    private fun handleShowTooltipSettingEvent(event: ShowTooltipSettingEvent) {
        settingsAdapter.blinkItemAnimation(event.settingId.orEmpty())
    }

    /**
     * Both buttons post an action and then dismiss the dialog. Only the positive one carries
     * actionId and settingId, which the view model uses to choose what runs after connecting.
     */
    private fun handleShowConfirmDialogEvent(event: ShowConfirmDialogEvent) {
        AlertDialog.Builder(
            requireContext(),
            R.style.AppTheme_Dialog_Alert
        ).apply {
            setTitle(event.title.buildCharSequence(requireContext()))
            setMessage(event.message.buildCharSequence(requireContext()))
            setCancelable(event.isCancelable)
            setPositiveButton(
                event.buttonPositive.buildCharSequence(requireContext())
            ) { dialog, _ ->
                postAction(
                    DialogClickPositiveButtonAction(
                        event.dialogId,
                        event.actionId,
                        event.settingId
                    )
                )
                dialog.dismiss()
            }
            setNegativeButton(
                event.buttonNegative.buildCharSequence(requireContext())
            ) { dialog, _ ->
                postAction(DialogClickNegativeButtonAction(event.dialogId))
                dialog.dismiss()
            }
        }.create().show()
    }

    /**
     * Shows a searchable bottom list of values. list is a var captured by both callbacks: a search
     * replaces it with the filtered subset, and a selection indexes into it, so the position
     * matches the rows on screen. For example, if a search leaves 2 of 40 values, position 1
     * selects the second filtered value, not event.list[1].
     */
    private fun handleShowDialogSelectValueEvent(event: ShowDialogSelectValueEvent) {
        var list = event.list
        val adapter = object : BaseQuickAdapter<SelectValue, BaseViewHolder>(
            R.layout.list_item_select_timezone,
            list.toMutableList()
        ) {
            private val is24Format by lazy { DateFormat.is24HourFormat(requireContext()) }
            private val now: Calendar = WeekViewUtil.now()
            private val dateFormat = if (is24Format) "HH:mm" else "hh:mm a"

            // Each row shows the value's title and description, with null shown as empty text.
            override fun convert(holder: BaseViewHolder, item: SelectValue) {
                holder.setText(
                    R.id.title,
                    item.title.orEmpty()
                )
                holder.setText(
                    R.id.value,
                    item.description.orEmpty()
                )
            }
        }
        SelectBottomDialog(
            title = event.title,
            subtitle = event.subtitle,
            adapter = adapter,
            action = { dialog, position ->
                postAction(OnSelectedValueAction(event.settingId, list[position]))
                dialog.dismiss()
            },
            onSearchTextChangeCallback = { searchText ->
                list = event.list.filter {
                    // Case-insensitive substring match on title or description. An empty search
                    // matches every value, which restores the full list.
                    it.title.orEmpty().lowercase().contains(searchText.lowercase()) ||
                            it.description.orEmpty().lowercase().contains(searchText.lowercase())
                }
                adapter.setNewInstance(list.toMutableList())
            }
        ).show(childFragmentManager)
    }

    /**
     * A full update asks the rest of the app to refresh the menu and device info. Then the opener
     * receives name and time zone, where null becomes an empty string (the view model sends nulls
     * for an existing device). The parent receives the edited flag, and the sheet closes.
     */
    private fun handleEditedDeviceEvent(event: EditedDeviceEvent) {
        if (event.isFullUpdate) {
            GlobalEventController.sendEvent(Event.UpdateMenu)
            GlobalEventController.sendEvent(Event.UpdateDeviceInfo)
        }
        onResultCallback(event.name.orEmpty(), event.timeZone.orEmpty())
        parentFragmentManager.setFragmentResult(DEVICE_SETTING_RESULT_REQUEST_KEY, bundleOf(DEVICE_SETTING_RESULT_IS_EDITED to true))
        dismiss()
    }

    /**
     * Reports removal to the parent before dismissing, then refreshes the menu and opens the
     * add-device flow.
     */
    private fun handleRemovedDeviceEvent() {
        parentFragmentManager.setFragmentResult(DEVICE_SETTING_RESULT_REQUEST_KEY, bundleOf(DEVICE_SETTING_RESULT_IS_REMOVED_DEVICE to true))
        dismiss()
        GlobalEventController.sendEvent(Event.UpdateMenu)
        DeviceAddFragment.start(findNavController(), true)
    }

    private fun setupListener() = with(binding) {
        buttonDebug.setOnClickListener { postAction(OnClickDebugButtonAction) }
        buttonConfirm.setOnClickListener { postAction(ClickConfirmAction) }
        buttonDelete.setOnClickListener { postAction(ClickDeleteLockAction) }
        buttonDisconnect.setOnClickListener { postAction(ClickDisconnectLockAction) }
        // Without a device, going back returns to the add-device flow
        if (args.deviceId.isNullOrEmpty()) {
            val dialog = requireDialog() as BottomSheetDialog
            // This back callback takes over back presses in the sheet's dialog, so back dismisses
            // the sheet and restarts the add-device flow instead of only closing.
            dialog.onBackPressedDispatcher.addCallback(object :
                    OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        dismiss()
                        DeviceAddFragment.start(findNavController(), true)
                    }
                }
            )
        }
    }

    /**
     * Wires the settings list: the adapter, a vertical linear layout and the diff callback that
     * setDiffNewData in handleState relies on.
     */
    private fun setupRecyclerView() = with(binding) {
        recyclerView.adapter = settingsAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        settingsAdapter.setDiffCallback(SettingsDiffUtil())
        // A click forwards the whole SettingEntity so the view model can branch on its row type.
        settingsAdapter.setOnItemClickListener { _, _, position ->
            val item = settingsAdapter.getItem(position)
            postAction(OnItemClickAction(item))
        }
    }
}
