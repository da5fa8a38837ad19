/*
 * Shows a device's weekly schedule in an expanded bottom sheet. It draws view-model state onto a
 * WeekView and turns the user's gestures into actions for the view model. Each new state replaces
 * the cached event list, updates buttons and hints, and makes the calendar reload, which pulls the
 * events back through onMonthChange. Taps on events, empty slots or the add button post actions.
 * The view model can answer with ShowTimeSelectDialogEvent, which opens a time-range dialog whose
 * result is posted back. Clear and disable first ask for confirmation, and dismissing the sheet
 * runs the callback passed to start.
 */
package com.obnorix.presentation.feature.device.schedule

import android.content.DialogInterface
import android.graphics.RectF
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.navArgs
import com.obnorix.R
import com.obnorix.databinding.FragmentDeviceScheduleBinding
import com.obnorix.other.extensions.toFormatted
import com.obnorix.presentation.base.BaseBottomSheetFragment
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.changeViewVisibility
import com.obnorix.presentation.base.logI
import com.obnorix.presentation.view.schedule.DateTimeInterpreter
import com.obnorix.presentation.view.schedule.MonthLoader
import com.obnorix.presentation.view.schedule.WeekView
import com.obnorix.presentation.view.schedule.WeekViewEvent
import com.obnorix.presentation.view.schedule.WeekViewUtil
import com.obnorix.presentation.view.select_time.SelectRangeTimeBottomDialog
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class DeviceScheduleFragment :
    BaseBottomSheetFragment<FragmentDeviceScheduleBinding, DeviceScheduleViewModel.Factory, DeviceScheduleViewModel, DeviceScheduleViewState, DeviceScheduleViewEvent, DeviceScheduleViewAction>(),
    WeekView.EventClickListener,
    MonthLoader.MonthChangeListener,
    WeekView.EventLongPressListener,
    WeekView.EmptyViewLongPressListener,
    WeekView.EmptyViewClickListener {

    companion object {
        val ID = R.id.deviceScheduleFragment
        /**
         * The callback is kept only in a field, not in the arguments bundle. A fragment that the
         * system recreates therefore comes back with the default no-op callback.
         */
        fun start(fragment: Fragment, deviceId: String, onDismiss: () -> Unit) {
            val scheduleFragment =
                DeviceScheduleFragment()
            val b = Bundle()
            b.putString("device_id", deviceId)
            scheduleFragment.onSelectedCallback = onDismiss
            scheduleFragment.arguments = b
            scheduleFragment.show(fragment)
        }
    }

    /**
     * The view model is built from the saved-state handle and the device id read from the
     * navigation arguments. The arguments must already be set when the view model is first
     * requested.
     */
    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel = {
        viewModelAssistedFactory.create(it, args.deviceId)
    }

    override val viewModelClass = DeviceScheduleViewModel::class
    private val args: DeviceScheduleFragmentArgs by navArgs()

    override fun isExpanded() = true

    /**
     * Holds the events from the latest state. The calendar reads them through onMonthChange
     * whenever it reloads.
     */
    private var events = listOf<WeekViewEvent>()

    var onSelectedCallback: () -> Unit = {}

    override fun handleState(state: DeviceScheduleViewState) {
        events = state.events
        changeViewVisibility(isResumed, binding.loading.root, state.isLoading, false)
        // INVISIBLE rather than GONE keeps the description's space in the layout, so the calendar
        // does not shift when the hint comes or goes.
        binding.scheduleDescription.visibility = when (state.hintWeekText == null) {
            true -> View.INVISIBLE
            false -> View.VISIBLE
        }
        state.hintWeekText?.applyTo(binding.scheduleDescription)

        // The reload asks onMonthChange again, which now returns the events stored just above.
        // Scrolling to today is posted to the view's queue, so it runs after this update finishes.
        // Every state change scrolls back to today.
        binding.weekView.notifyDatasetChanged()
        binding.weekView.post {
            binding.weekView.goToToday()
        }

        // The remove button keeps its space when hidden, while the add button collapses.
        binding.buttonRemove.isInvisible = !state.isClearButtonVisible
        binding.buttonDisable.apply {
            isVisible = state.isTurnOffButtonVisible
            isEnabled = state.isTurnOffButtonEnable
        }
        binding.buttonAddNew.isVisible = state.isAddNewButtonVisible
        // When the hint is null the view is only hidden and keeps its previous text.
        state.scheduleHintText?.applyTo(binding.hint)
        binding.hint.isVisible = state.scheduleHintText != null
    }


    override fun handleEvent(event: DeviceScheduleViewEvent) {
        when (event) {
            is ShowTimeSelectDialogEvent -> handleShowTimeSelectDialogEvent(event)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onSelectedCallback()
    }

    override fun onEventClick(event: WeekViewEvent?, eventRect: RectF?) {
        val startTime = event?.startTime ?: WeekViewUtil.now()
        // Full English weekday name in lower case, e.g. "monday", the key the schedule uses. It is
        // computed even for a null event but only used when one exists.
        val day = SimpleDateFormat("EEEE", Locale.ENGLISH).format(startTime.time)
            .lowercase()
        // A null event posts nothing.
        event?.let {
            postAction(ClickEventAction(it, arrayListOf(day)))
        }
    }

    /**
     * Calendar months are zero-based, so one is added before comparing. In March, get(MONTH) is 2,
     * so only newMonth 3 gets the events and every other month gets an empty list. The year is not
     * compared, so the same month in another year also receives them.
     */
    override fun onMonthChange(newYear: Int, newMonth: Int): List<WeekViewEvent> {
        val currentMonth = WeekViewUtil.now().get(Calendar.MONTH) + 1
        return if (currentMonth == newMonth) {
            events.toMutableList()
        } else {
            mutableListOf()
        }
    }

    /**
     * Long-pressing an event does nothing.
     */
    override fun onEventLongPress(event: WeekViewEvent?, eventRect: RectF?) {}

    /**
     * Tapping an empty slot asks to add an event at the tapped time. A null time posts nothing.
     */
    override fun onEmptyViewClicked(time: Calendar?) {
        logI("Clicked on time: ${time?.toFormatted()}")
        time?.let {
            postAction(ClickAddEventAction(it))
        }
    }

    /**
     * A long press on an empty slot does the same as a tap.
     */
    override fun onEmptyViewLongPress(time: Calendar?) {
        time?.let {
            postAction(ClickAddEventAction(it))
        }
    }

    /**
     * If the event has no start, the dialog's date falls back to the current time while start
     * itself stays null. The dialog's result is posted together with the event's dialogId and
     * entityId, unchanged, and then the dialog closes itself.
     */
    private fun handleShowTimeSelectDialogEvent(event: ShowTimeSelectDialogEvent) {
        with(event) {
            val dialog = SelectRangeTimeBottomDialog(
                title = title,
                date = start ?: Calendar.getInstance(),
                start = start,
                end = end,
                canEdit = canEdit,
                selectedDays = days
            ) { dialog, timeFrom, timeTo, days ->
                postAction(OnSelectedTimeRangeAction(dialogId, timeFrom, timeTo, days, entityId))
                dialog.dismiss()
            }
            dialog.show(childFragmentManager)
        }
    }

    /**
     * The dialog cannot be cancelled, so only its buttons close it. Only the confirm button posts
     * ClickClearAction.
     */
    private fun showDialogConfirmClearEvents() {
        AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog_Alert).apply {
            setTitle(R.string.device_schedule_clear_dialog_title)
            setMessage(R.string.device_schedule_clear_dialog_message)
            setCancelable(false)
            setPositiveButton(R.string.device_schedule_clear_dialog_confirm) { dialog, _ ->
                postAction(ClickClearAction)
                dialog.dismiss()
            }
            setNegativeButton(R.string.scan_code_exists_device_dialog_button_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            create().show()
        }
    }

    /**
     * Works like the clear confirmation, except that confirming posts ClickDisableScheduleAction.
     */
    private fun showDialogConfirmDisableSchedule() {
        AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog_Alert).apply {
            setTitle(R.string.device_schedule_disable_dialog_title)
            setMessage(R.string.device_schedule_disable_dialog_message)
            setCancelable(false)
            setPositiveButton(R.string.device_schedule_disable_dialog_confirm) { dialog, _ ->
                postAction(ClickDisableScheduleAction)
                dialog.dismiss()
            }
            setNegativeButton(R.string.scan_code_exists_device_dialog_button_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            create().show()
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentDeviceScheduleBinding.inflate(inflater, parent, false)

    /**
     * Listeners are attached here, so they exist before any state arrives. The sheet is set not to
     * be draggable.
     */
    override fun setupView() {
        initWeekView()
        setDraggable(false)
        binding.buttonRemove.setOnClickListener {
            showDialogConfirmClearEvents()
        }
        binding.buttonDisable.setOnClickListener {
            showDialogConfirmDisableSchedule()
        }
        binding.buttonAddNew.setOnClickListener {
            // The add button uses the current time as the slot for the new event.
            postAction(ClickAddEventAction(WeekViewUtil.now()))
        }
    }

    private fun initWeekView() {
        with(binding.weekView) {
            // The fragment registers itself for each calendar callback it implements, and the
            // interpreter below formats the headers and hour labels.
            setShowFirstDayOfWeekFirst(true)
            setOnlyCurrentEnabled(true)
            setOnEventClickListener(this@DeviceScheduleFragment)
            setEmptyViewClickListener(this@DeviceScheduleFragment)
            setEmptyViewLongPressListener(this@DeviceScheduleFragment)
            setMonthChangeListener(this@DeviceScheduleFragment)
            setEventLongPressListener(this@DeviceScheduleFragment)
            setDateTimeInterpreter(object : DateTimeInterpreter {
                override fun interpretday(date: Calendar?): String {
                    val format = SimpleDateFormat(
                        "EEE",
                        Locale.getDefault()
                    )
                    // Gives the short weekday name in the device locale, in upper case. A null
                    // date throws here.
                    return format.format(date!!.time).uppercase(Locale.getDefault())
                }

                override fun interpretDate(date: Calendar): String {
                    return date[Calendar.DAY_OF_MONTH].toString()
                }

                // Follows the device's 12/24-hour setting. In 12-hour mode, 0 gives "12 AM", 9
                // gives "9 AM", 12 gives "12 PM" and 15 gives "3 PM". In 24-hour mode, 7 gives
                // "07:00".
                override fun interpretTime(hour: Int): String {
                    return if (!android.text.format.DateFormat.is24HourFormat(requireContext())) {
                        when {
                            hour > 11 -> (if (hour == 12) 12 else hour - 12).toString() + " PM"
                            hour == 0 -> "12 AM"
                            else -> hour.toString() + " AM"
                        }
                    } else {
                        String.format("%02d:00", hour)
                    }
                }
            })
        }
    }
}
