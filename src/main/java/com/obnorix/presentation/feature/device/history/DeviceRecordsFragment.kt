/*
 * Bottom sheet that lists one device's records page by page, filtered either to all records or to
 * a chosen date. Taps and reaching the end of the list become actions passed to postAction. Each
 * DeviceRecordsViewState then comes back to handleState, which redraws everything. One-off
 * outcomes such as the end of paging, a failure, an empty result or a date prompt arrive as
 * DeviceRecordsViewEvent in handleEvent. The device id travels in the "device_id" argument, is
 * read through navArgs and is handed to the view model factory. A single adapter owns the list,
 * its diffing and the load-more footer.
 */
package com.obnorix.presentation.feature.device.history

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.obnorix.R
import com.obnorix.databinding.FragmentDeviceRecordsBinding
import com.obnorix.other.extensions.getColor
import com.obnorix.other.extensions.setTint
import com.obnorix.other.extensions.showEmptyView
import com.obnorix.presentation.base.BaseBottomSheetFragment
import com.obnorix.presentation.feature.device.history.adapter.DeviceRecordAdapter
import com.obnorix.presentation.feature.device.history.adapter.DeviceRecordDiffUtil
import com.obnorix.presentation.view.SelectDateBottomDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeviceRecordsFragment :
    BaseBottomSheetFragment<FragmentDeviceRecordsBinding, DeviceRecordsViewModel.Factory, DeviceRecordsViewModel, DeviceRecordsViewState, DeviceRecordsViewEvent, DeviceRecordsViewAction>(),
    OnLoadMoreListener {

    companion object {
        val ID = R.id.deviceRecordsFragment

        /**
         * Opens the sheet from another fragment without navigation; the argument key must stay
         * "device_id", because args reads the same key back.
         */
        fun start(fragment: Fragment, deviceId: String) {
            DeviceRecordsFragment().apply {
                arguments = Bundle().apply { putString("device_id", deviceId) }
            }.show(fragment)
        }
    }

    override val viewModelClass = DeviceRecordsViewModel::class

    /**
     * The returned lambda runs when the view model is built, so args is first read then and needs
     * the "device_id" argument to be present.
     */
    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel {
        return {
            viewModelAssistedFactory.create(it, args.deviceId)
        }
    }

    private val args: DeviceRecordsFragmentArgs by navArgs()

    /**
     * Created with the fragment, not the view; initRecyclerView attaches it to each new
     * RecyclerView.
     */
    private val adapter = DeviceRecordAdapter()

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): FragmentDeviceRecordsBinding = FragmentDeviceRecordsBinding.inflate(inflater, parent, false)

    override fun isExpanded(): Boolean = true

    /**
     * Listeners are set before the adapter is attached, and the load-more listener is registered
     * inside initRecyclerView.
     */
    override fun setupView() {
        setupListener()
        initRecyclerView()
    }

    /**
     * Called by the adapter's load-more module when the list is scrolled near its end; the outcome
     * comes back as new state or as an end/fail event.
     */
    override fun onLoadMore() {
        postAction(LoadMoreDataAction)
    }

    override fun handleState(state: DeviceRecordsViewState) {
        binding.apply {
            state.deviceName.applyTo(include.pageTitle)
            state.selectedDate.applyTo(buttonSelectDate)
        }
        // The copy gives the adapter its own mutable list, and the diff callback set in
        // initRecyclerView turns the change into item updates rather than a full reload.
        adapter.setDiffNewData(state.list.toMutableList())
        // Every state is taken as the end of any pending page load, so the footer goes back to
        // idle and can trigger the next page.
        adapter.loadMoreModule.loadMoreComplete()
        // The two filter buttons act as a toggle: the active one gets white text on
        // bg_filter_active, and the other gets blue text on bg_filter.
        if (state.isSelectedAll) {
            binding.selectedAll.setTextColor(Color.WHITE)
            binding.selectedAll.setBackgroundResource(R.drawable.bg_filter_active)

            binding.buttonSelectDate.setBackgroundResource(R.drawable.bg_filter)
            binding.buttonSelectDate.setTextColor(getColor(R.color.blue))
            binding.buttonSelectDate.setTint(R.color.blue)
        } else {
            binding.selectedAll.setTextColor(getColor(R.color.blue))
            binding.selectedAll.setBackgroundResource(R.drawable.bg_filter)

            binding.buttonSelectDate.setTint(R.color.white)
            binding.buttonSelectDate.setTextColor(Color.WHITE)
            binding.buttonSelectDate.setBackgroundResource(R.drawable.bg_filter_active)
        }
    }

    override fun handleEvent(event: DeviceRecordsViewEvent) {
        when (event) {
            is LoadMoreEndDataEvent -> handleLoadMoreEndDataEvent()
            is LoadMoreFailEvent -> handleLoadMoreFailEvent()
            is ShowEmptyStateEvent -> adapter.showEmptyView(layoutInflater, event.text)
            is ShowDatePickerEvent -> handleShowDatePickerEvent(event)
        }
    }

    /**
     * The picker opens on the date carried by the event; the callback receives the dialog itself
     * plus the picked year, month and day.
     */
    private fun handleShowDatePickerEvent(event: ShowDatePickerEvent) {
        SelectDateBottomDialog(
            title = event.title,
            year = event.year,
            month = event.month,
            day = event.day
        ) { d, year, month, day ->
            // A new instance resets paging that an earlier filter ended.
            adapter.setNewInstance(null)
            postAction(OnSelectedDateAction(year, month, day))
            // The dialog is dismissed only after the action is posted.
            d.dismiss()
        }.show(childFragmentManager)
    }

    private fun handleLoadMoreEndDataEvent() {
        // Passing true marks paging as finished and hides the end footer instead of showing it.
        adapter.loadMoreModule.loadMoreEnd(true)
    }

    private fun handleLoadMoreFailEvent() {
        // Leaves the footer in its failed state, so a tap can retry the load.
        adapter.loadMoreModule.loadMoreFail()
    }

    private fun setupListener() {
        binding.apply {
            buttonSelectDate.setOnClickListener {
                postAction(ClickSelectDateAction)
            }
            selectedAll.setOnClickListener {
                // The list is cleared before the filter changes, just as in the date callback, so
                // old rows and an ended paging state do not carry over to the new results.
                adapter.setNewInstance(null)
                postAction(ClickSelectAllAction)
            }
        }
    }

    private fun initRecyclerView() {
        // The diff callback must be set before the first setDiffNewData call in handleState.
        adapter.setDiffCallback(DeviceRecordDiffUtil())
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }
}
