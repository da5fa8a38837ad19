package com.obnorix.presentation.feature.device.history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnorix.R
import com.obnorix.domain.model.dto.device.History
import com.obnorix.domain.model.mapper.HistoryMapper
import com.obnorix.domain.usecase.device.GetDeviceHistoryUseCase
import com.obnorix.domain.usecase.device.GetDeviceUseCase
import com.obnorix.other.extensions.toFormatted
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change
import com.obnorix.presentation.feature.device.history.adapter.HistoryElement
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Calendar
import java.util.Date

private const val HISTORY_LIMIT = 25

/**
 * Shows one device's name and its history records, loaded in pages of HISTORY_LIMIT and optionally
 * narrowed to a single day chosen in a date picker. Filter, paging and staleness state live in
 * private fields and are shared by every callback.
 */
class DeviceRecordsViewModel @AssistedInject constructor(
    @Assisted stateHandle: SavedStateHandle,
    @Assisted private val deviceId: String,
    private val getDeviceHistoryUseCase: GetDeviceHistoryUseCase,
    private val getDeviceUseCase: GetDeviceUseCase,
) : BaseViewModel<DeviceRecordsViewState, DeviceRecordsViewEvent, DeviceRecordsViewAction>(stateHandle) {

    /**
     * Null means no date filter. It is set from the picker, cleared by select-all, and its time is
     * passed as the date of every history request.
     */
    private var selectedDateTime: Calendar? = null
    /**
     * All pages received so far for the current filter. A refresh replaces it, a load-more appends
     * to it, and refreshAdapter maps it into the adapter list.
     */
    private var historyList: MutableList<History> = mutableListOf()
    /**
     * Index of the next page to ask for. It is reset to 0 by a refresh and advanced only after a
     * page is applied, so a failed or empty load-more asks for the same page again.
     */
    private var historyPage: Int = 0
    /**
     * Generation counter that each refresh increments. A history callback whose captured value no
     * longer matches it is dropped.
     */
    private var historyRequest: Int = 0

    init {
        // isSelectedAll starts true because selectedDateTime starts null.
        stateLiveData.value = DeviceRecordsViewState(isSelectedAll = true)

        fetchDevice(deviceId)
        // selectedDateTime is still null here, so the first request covers all dates.
        fetchDeviceHistory(date = selectedDateTime?.time)
    }

    override fun onViewAction(action: DeviceRecordsViewAction) {
        when (action) {
            is OnSelectedDateAction -> handleOnSelectedDateAction(action)
            is ClickSelectDateAction -> handleClickSelectDateAction(action)
            is ClickSelectAllAction -> handleClickSelectAllAction(action)
            // A refresh in flight already asks for page 0; a load-more then would add that page twice.
            is LoadMoreDataAction -> if (stateLiveData.value?.isLoading != true) fetchDeviceHistory(isRefresh = false, date = selectedDateTime?.time)
        }
    }

    private fun handleClickSelectAllAction(action: ClickSelectAllAction) {
        selectedDateTime = null
        // This runs before the fetch, so the header and toggle switch at once while the old
        // records stay shown until page 0 of the unfiltered history arrives.
        refreshAdapter()
        fetchDeviceHistory(date = null)
    }

    private fun handleClickSelectDateAction(action: ClickSelectDateAction) {
        // The picker opens on the current filter day, or on today when no filter is set.
        val calendar = selectedDateTime ?: Calendar.getInstance()
        postEvent(
            ShowDatePickerEvent(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                Text.ResourceId(R.string.device_records_select_date)
            )
        )
    }

    private fun handleOnSelectedDateAction(action: OnSelectedDateAction) {
        // The current time of day is kept; only year, month and day are replaced. The month goes
        // into Calendar.MONTH, which counts from 0, the same value sent out in
        // ShowDatePickerEvent.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, action.year)
        calendar.set(Calendar.MONTH, action.month)
        calendar.set(Calendar.DAY_OF_MONTH, action.day)

        selectedDateTime = calendar
        refreshAdapter()
        fetchDeviceHistory(date = calendar.time)
    }

    private fun makeAdapterList(): List<HistoryElement> {
        return HistoryMapper().map(historyList)
    }

    /**
     * Rebuilds the list, date label and select-all flag from historyList and selectedDateTime. The
     * label is the filter day as dd.MM.yyyy, or an empty string when there is no filter.
     */
    private fun refreshAdapter() {
        val mapRecordsList = makeAdapterList()
        val selectedDate = if (selectedDateTime == null) {
            Text.String("")
        } else {
            Text.String(selectedDateTime!!.toFormatted("dd.MM.yyyy"))
        }

        // An empty mapped list also posts ShowEmptyStateEvent so the view can show the empty-list
        // text.
        if (mapRecordsList.isEmpty()) {
            val state = Text.ResourceId(R.string.empty_list_text)
            postEvent(ShowEmptyStateEvent(state))
            stateLiveData.change {
                copy(
                    list = mutableListOf(),
                    selectedDate = selectedDate,
                    isSelectedAll = selectedDateTime == null
                )
            }
        } else {
            stateLiveData.change {
                copy(
                    list = makeAdapterList().toMutableList(),
                    selectedDate = selectedDate,
                    isSelectedAll = selectedDateTime == null
                )
            }
        }
    }

    /**
     * A refresh starts again from page 0 and replaces historyList; a load-more (isRefresh = false)
     * asks for the next page and appends to it.
     */
    private fun fetchDeviceHistory(isRefresh: Boolean = true, date: Date? = null) {
        if (isRefresh) {
            stateLiveData.change { copy(isLoading = true) }
            historyPage = 0
            ++historyRequest
        }
        // The generation is captured at call time, so a load-more belongs to the refresh it
        // followed.
        val request = historyRequest

        getDeviceHistoryUseCase.perform(viewModelScope, deviceId, date, historyPage, HISTORY_LIMIT) { result ->
            // A response to a request made before the latest refresh is ignored.
            if (request != historyRequest) return@perform
            result.onSuccess { recordList ->
                stateLiveData.change {
                    copy(isLoading = false)
                }
                val list = if (result.isFailure) mutableListOf() else recordList
                // Page 0 is applied even when empty, so a refresh with no records clears the old
                // list and shows the empty state.
                if (historyPage == 0) {
                    if (isRefresh) {
                        historyList = list.toMutableList()
                    } else {
                        historyList.addAll(list)
                    }
                    ++historyPage
                    refreshAdapter()
                    // A page shorter than the limit means there is nothing more to load
                    if (list.size < HISTORY_LIMIT) {
                        postEvent(LoadMoreEndDataEvent)
                    }
                } else {
                    // An empty later page ends loading without touching the list or the page
                    // index.
                    if (list.isNullOrEmpty()) {
                        postEvent(LoadMoreEndDataEvent)
                    } else {
                        if (isRefresh) {
                            historyList = list.toMutableList()
                        } else {
                            historyList.addAll(list)
                        }
                        ++historyPage
                        refreshAdapter()
                        // Example: page 1 returns 25 records, so historyPage becomes 2. Page 2
                        // returns 7 records, which are appended, historyPage becomes 3 and the end
                        // event is posted.
                        if (list.size < HISTORY_LIMIT) {
                            postEvent(LoadMoreEndDataEvent)
                        }
                    }
                }
            }
            result.onFailure { error ->
                stateLiveData.change { copy(isLoading = false) }
                // Only a load-more reports LoadMoreFailEvent; the error itself is posted for both
                // kinds of request.
                if (!isRefresh) postEvent(LoadMoreFailEvent)
                postError(error)
            }
        }
    }

    /**
     * Loads the device to fill deviceName. A null device or null name gives an empty name.
     */
    private fun fetchDevice(deviceId: String) {
        stateLiveData.change { copy(isLoading = true) }
        getDeviceUseCase.perform(viewModelScope, deviceId) { result ->
            result.onSuccess { device ->
                stateLiveData.change { copy(isLoading = false, deviceName = Text.String(device?.name.orEmpty())) }
            }
            result.onFailure { error ->
                stateLiveData.change { copy(isLoading = false) }
                postError(error)
            }
        }
    }

    /**
     * Dagger assisted factory: the caller supplies the SavedStateHandle and deviceId, and the use
     * cases are injected.
     */
    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<DeviceRecordsViewModel> {
        fun create(savedStateHandle: SavedStateHandle, deviceId: String): DeviceRecordsViewModel
    }
}
