/*
 * Drives the weekly schedule screen of one device. On creation it loads the schedule and the
 * device, then turns user actions into schedule use-case calls and publishes the results as a
 * DeviceScheduleViewState. Every successful schedule call stores the returned Schedule, remaps its
 * week into eventsList with ScheduleWeekMapper and calls refreshPageUi, which derives buttons and
 * hints from schedule, device and eventsList together. Each schedule call sets isLoading first,
 * and refreshPageUi or the failure branch clears it. Schedule and device load in parallel, so
 * refreshPageUi may run while either is still null, and it runs again when the other succeeds.
 */
package com.obnorix.presentation.feature.device.schedule

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.obnorix.R
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.model.dto.schedule.EventType
import com.obnorix.domain.model.dto.schedule.Schedule
import com.obnorix.domain.model.mapper.ScheduleWeekMapper
import com.obnorix.domain.usecase.device.GetDeviceUseCase
import com.obnorix.domain.usecase.schedule.ActivateScheduleUseCase
import com.obnorix.domain.usecase.schedule.AddScheduleEventUseCase
import com.obnorix.domain.usecase.schedule.EditScheduleEventUseCase
import com.obnorix.domain.usecase.schedule.GetDeviceScheduleUseCase
import com.obnorix.domain.usecase.schedule.RemoveScheduleEventUseCase
import com.obnorix.domain.usecase.schedule.RemoveScheduleUseCase
import com.obnorix.other.extensions.toDate
import com.obnorix.other.extensions.toFormatted
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change
import com.obnorix.presentation.base.isFalse
import com.obnorix.presentation.base.isTrue
import com.obnorix.presentation.base.orFalse
import com.obnorix.presentation.view.schedule.WeekViewEvent
import com.obnorix.presentation.view.schedule.WeekViewUtil

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.util.Calendar

/**
 * Dialog id put into every ShowTimeSelectDialogEvent this view model posts.
 */
private const val TIME_DIALOG_ID = -1
private const val NO_INDEX = -1

class DeviceScheduleViewModel @AssistedInject constructor(
  @Assisted stateHandle: SavedStateHandle,
  @Assisted private val deviceId: String,
  private val addScheduleEventUseCase: AddScheduleEventUseCase,
  private val editScheduleEventUseCase: EditScheduleEventUseCase,
  private val getScheduleDeviceUseCase: GetDeviceScheduleUseCase,
  private val removeScheduleEventUseCase: RemoveScheduleEventUseCase,
  private val removeScheduleUseCase: RemoveScheduleUseCase,
  private val activateScheduleUseCase: ActivateScheduleUseCase,
  private val getDeviceUseCase: GetDeviceUseCase
) : BaseViewModel<DeviceScheduleViewState, DeviceScheduleViewEvent, DeviceScheduleViewAction>(
  stateHandle
) {

  /**
   * Set only by fetchDevice and read for its access rights and timer mode when building the hint
   * texts.
   */
  private var device: Device? = null
  /**
   * Latest schedule returned by any use case. Its id goes with every schedule call, and orEmpty()
   * stands in an empty id while it is null.
   */
  private var schedule: Schedule? = null
  /**
   * Week view events mapped from schedule. Clearing empties this list before the schedule is
   * reloaded.
   */
  private var eventsList: List<WeekViewEvent> = mutableListOf()

  /**
   * The initial state is set before the fetches start, so their copy calls have a state to start
   * from.
   */
  init {
    stateLiveData.value = DeviceScheduleViewState()
    fetchSchedule()
    fetchDevice()
  }

  /**
   * Dispatches by concrete type; an action of any other type falls through and is ignored.
   */
  override fun onViewAction(action: DeviceScheduleViewAction) {
    when (action) {
      is ClickAddEventAction -> handleClickAddEventAction(action)
      is ClickEventAction -> handleClickEventAction(action)
      is OnSelectedTimeRangeAction -> handleOnSelectedTimeRangeAction(
        action
      )
      is ClickDeleteEventAction -> handleClickDeleteEventAction(action)
      is ClickClearAction -> handleClickClearAction(action)
      is ClickDisableScheduleAction -> handleClickDisableScheduleAction(
        action
      )
    }
  }

  private fun handleClickDisableScheduleAction(
    action: ClickDisableScheduleAction
  ) {
    stateLiveData.change { it.copy(isLoading = true) }
    // Sends false to turn the schedule off. On success the device is also refetched, because its
    // access and timer fields feed the hint texts.
    activateScheduleUseCase.perform(viewModelScope, schedule?.id.orEmpty(), false) {
      it.onSuccess {
        schedule = it
        eventsList = ScheduleWeekMapper().map(schedule?.week.orEmpty()).toMutableList()
        refreshPageUi()
        fetchDevice()
      }
      it.onFailure { error ->
        stateLiveData.change { it.copy(isLoading = false) }
        postError(error)
      }
    }
  }

  private fun handleClickClearAction(action: ClickClearAction) {
    stateLiveData.change { it.copy(isLoading = true) }
    removeScheduleUseCase.perform(viewModelScope, schedule?.id.orEmpty()) {
      it.onSuccess {
        // Empties the list and redraws at once, then reloads through fetchSchedule, because the
        // success value of this use case is not read here.
        eventsList = mutableListOf()
        refreshPageUi()
        fetchSchedule()
        fetchDevice()
      }
      it.onFailure { error ->
        stateLiveData.change { it.copy(isLoading = false) }
        postError(error)
      }
    }
  }

  private fun handleClickDeleteEventAction(action: ClickDeleteEventAction) {
    removeScheduleEvent(action.event.id)
  }

  private fun handleOnSelectedTimeRangeAction(action: OnSelectedTimeRangeAction) {
    // Example: an entityId of null or "" adds a new event over the chosen days, while "e1" edits
    // event e1 and sends no days.
    if (action.entityId.isNullOrEmpty()) {
      addScheduleEvent(action.startTime, action.endTime, action.days)
    } else {
      editScheduleEvent(action.entityId, action.startTime, action.endTime)
    }
  }

  private fun removeScheduleEvent(eventId: String?) {
    stateLiveData.change { it.copy(isLoading = true) }
    removeScheduleEventUseCase.perform(viewModelScope, schedule?.id.orEmpty(), eventId.orEmpty()) {
      it.onSuccess {
        schedule = it
        eventsList = ScheduleWeekMapper().map(schedule?.week.orEmpty()).toMutableList()
        refreshPageUi()
      }
      it.onFailure { error ->
        stateLiveData.change { it.copy(isLoading = false) }
        postError(error)
      }
    }
  }

  /**
   * The event type is always WEEK, for both adding and editing.
   */
  private fun addScheduleEvent(startTime: Calendar, endTime: Calendar, days: List<String>) {
    stateLiveData.change { it.copy(isLoading = true) }
    addScheduleEventUseCase.perform(
      viewModelScope,
      schedule?.id.orEmpty(),
      EventType.WEEK,
      startTime,
      endTime,
      days
    ) {
      it.onSuccess {
        schedule = it
        eventsList = ScheduleWeekMapper().map(schedule?.week.orEmpty()).toMutableList()
        refreshPageUi()
      }
      it.onFailure { error ->
        stateLiveData.change { it.copy(isLoading = false) }
        postError(error)
      }
    }
  }

  private fun editScheduleEvent(
    eventId: String?,
    startTime: Calendar,
    endTime: Calendar
  ) {
    stateLiveData.change { it.copy(isLoading = true) }
    editScheduleEventUseCase.perform(
      viewModelScope,
      schedule?.id.orEmpty(),
      eventId.orEmpty(),
      EventType.WEEK,
      startTime,
      endTime
    ) {
      it.onSuccess {
        schedule = it
        eventsList = ScheduleWeekMapper().map(schedule?.week.orEmpty()).toMutableList()
        refreshPageUi()
      }
      it.onFailure { error ->
        stateLiveData.change { it.copy(isLoading = false) }
        postError(error)
      }
    }
  }

  /**
   * Opens the dialog filled with the event's times. Editing is allowed only when
   * schedule?.isActive.isFalse() holds, and the event id is passed so the chosen range can be tied
   * back to that event.
   */
  private fun handleClickEventAction(action: ClickEventAction) {
    postEvent(
      ShowTimeSelectDialogEvent(
        TIME_DIALOG_ID,
        Text.ResourceId(R.string.time_range_view_title),
        action.event.startTime,
        action.event.endTime,
        action.days,
        schedule?.isActive.isFalse(),
        action.event.id
      )
    )
  }

  private fun handleClickAddEventAction(action: ClickAddEventAction) {
    // A new event may be added while the schedule is not active or has no events at all. Otherwise
    // the user is told to turn the schedule off first.
    if (schedule?.isActive.isFalse() || eventsList.isEmpty()) {
      postEvent(
        ShowTimeSelectDialogEvent(
          TIME_DIALOG_ID,
          Text.ResourceId(R.string.time_range_title),
          action.date,
          null,
          canEdit = true
        )
      )
    } else {
      postMessage(Text.ResourceId(R.string.device_schedule_hint_turn_off_to_edit))
    }
  }

  /**
   * Runs at init and after clearing. On success it replaces schedule and eventsList the same way
   * the edit calls do.
   */
  private fun fetchSchedule() {
    stateLiveData.change { it.copy(isLoading = true) }
    getScheduleDeviceUseCase.perform(viewModelScope, deviceId) {
      it.onSuccess {
        schedule = it
        eventsList = ScheduleWeekMapper().map(schedule?.week.orEmpty()).toMutableList()
        refreshPageUi()
      }
      it.onFailure { error ->
        stateLiveData.change { it.copy(isLoading = false) }
        postError(error)
      }
    }
  }

  /**
   * Does not touch isLoading, so the loading flag is left to the schedule calls even when this one
   * fails.
   */
  private fun fetchDevice() {
    getDeviceUseCase.perform(viewModelScope, deviceId) {
      it.onSuccess {
        device = it
        refreshPageUi()
      }
      it.onFailure { error ->
        postError(error)
      }
    }
  }

  /**
   * Example: an active schedule that can be turned off shows an enabled turn-off button and hides
   * add and clear. An inactive one with two events shows both add and clear.
   */
  private fun refreshPageUi() {
    stateLiveData.change {
      it.copy(
        isLoading = false,
        events = eventsList,
        isTurnOffButtonVisible = schedule?.isActive.isTrue(),
        isTurnOffButtonEnable = schedule?.isCanTurnOff.isTrue(),
        isClearButtonVisible = schedule?.isActive.isFalse() && !eventsList.isEmpty(),
        isAddNewButtonVisible = schedule?.isActive.isFalse().orFalse(),
        scheduleHintText = getHintText(),
        hintWeekText = getClosedText()
      )
    }
  }

  /**
   * Returns null unless the device's access allows setting the schedule. Otherwise it picks one of
   * three hints, based on whether the schedule is active and whether it can be turned off.
   */
  private fun getHintText(): Text? {
    var result: Text? = null
    if (device?.access?.canSetSchedule.isTrue()) {
      result = if (schedule?.isActive.isTrue()) {
        if (schedule?.isCanTurnOff.isFalse()) {
          // Stays at the current time when disableDateAt is null or empty.
          val end: Calendar = Calendar.getInstance()
          if (!schedule?.disableDateAt.isNullOrEmpty())
            end.time = schedule?.disableDateAt.toDate()
          // Shift by the offset between the real clock and the week view's clock
          val now: Calendar = WeekViewUtil.now()
          // Example: if the week view clock reads 10:00 while the real clock reads 12:00, diff is
          // two hours, so the shown disable time moves two hours later.
          val diff: Long = Calendar.getInstance().timeInMillis - now.timeInMillis
          end.timeInMillis = end.timeInMillis + diff

          // Wraps the date as Html text, formatted as day, month and year with a 24-hour time.
          Text.ResourceId(
            R.string.device_schedule_hint_can_not_disable,
            listOf(Text.Html(end.toFormatted("dd MMM yyyy, HH:mm")))
          )
        } else {
          Text.ResourceId(R.string.device_schedule_hint_turn_off_to_edit)
        }
      } else {
        Text.ResourceId(R.string.device_schedule_hint_click_to_edit)
      }
    }

    return result
  }

  /**
   * Shown only while the schedule is active; the wording depends on whether the device timer is
   * self-controlled.
   */
  private fun getClosedText(): Text? {
    var result: Text? = null
    if (schedule?.isActive.isTrue()) {
      result = if (device?.timer?.isSelfControl.isTrue()) {
        Text.ResourceId(R.string.device_schedule_week_hint_closed_for_admin)
      } else {
        Text.ResourceId(R.string.device_schedule_week_hint_closed_for_guest)
      }
    }

    return result
  }

  /**
   * Lets the injector build the view model with the saved state and the device id, which are known
   * only at runtime.
   */
  @AssistedFactory
  interface Factory : ViewModelAssistedFactory<DeviceScheduleViewModel> {
    fun create(
      savedStateHandle: SavedStateHandle,
      deviceId: String
    ): DeviceScheduleViewModel
  }

}
