/*
 * Shows the paged message list and relays scrolling and taps to and from MessageListViewModel.
 * Each new state replaces the adapter data through a diff and then closes the pending load-more
 * cycle. When the user reaches the bottom, the adapter's load-more module calls onLoadMore, which
 * posts LoadMoreDataAction to fetch the next page. End-of-data and failure events move the
 * load-more footer into its final or failed state. Tapped elements are kept in readItems so they
 * stay marked read when later states bring the same element again.
 */
package com.obnorix.presentation.feature.message.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.obnorix.NavGraphDirections
import com.obnorix.R
import com.obnorix.databinding.FragmentMessageListBinding
import com.obnorix.other.extensions.showEmptyView
import com.obnorix.other.extensions.open
import com.obnorix.presentation.base.BaseFragment
import com.obnorix.presentation.base.changeViewVisibility
import com.obnorix.presentation.feature.message.detail.MessageDetailFragment
import com.obnorix.presentation.feature.message.list.adapter.MessageAdapter
import com.obnorix.presentation.feature.message.list.adapter.MessageDiffUtil
import com.obnorix.presentation.feature.message.list.adapter.MessageElement

import dagger.hilt.android.AndroidEntryPoint

import kotlin.reflect.KClass

@AndroidEntryPoint
class MessageListFragment :
    BaseFragment<
            FragmentMessageListBinding,
            MessageListViewModel.Factory,
            MessageListViewModel,
            MessageListViewState,
            MessageListViewEvent,
            MessageListViewAction,
            >(), OnLoadMoreListener {

    /**
     * One adapter per fragment instance, holding the load-more module and the diff callback set in
     * initRecyclerView.
     */
    private val adapter: MessageAdapter = MessageAdapter()

    // Items tapped on this screen, so their read mark survives the next state.
    private val readItems = mutableSetOf<MessageElement>()

    companion object {

        // Navigates to this screen through the shared navigation graph action.
        fun start(
            navController: NavController,
        ) {
            navController.open(
                NavGraphDirections.actionToMessageListFragment()
            )
        }

        val ID = R.id.messageListFragment
    }

    /**
     * Hands the SavedStateHandle to the injected assisted factory so the view model is built with
     * it.
     */
    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel = { viewModelAssistedFactory.create(it) }

    override val viewModelClass: KClass<MessageListViewModel> = MessageListViewModel::class

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentMessageListBinding =
        FragmentMessageListBinding.inflate(inflater, parent, false)

    override fun setupView() {
        initRecyclerView()
    }

    override fun handleState(state: MessageListViewState) {
        // Toggles the loading overlay from state.isLoading.
        changeViewVisibility(isResumed, binding.loading.root, state.isLoading, false)

        // Matching by set membership relies on MessageElement equality, so an element that arrives
        // unchanged keeps isRead true. An element with any changed field no longer matches, and
        // its mark is lost. Example: a tapped element with isRead false is stored, and the next
        // state holding that same element shows it as read.
        adapter.setDiffNewData(
            state.list.map { if (it in readItems) it.copy(isRead = true) else it }.toMutableList()
        )
        // Ends the current load-more cycle after each state so the module can call onLoadMore
        // again at the bottom.
        adapter.loadMoreModule.loadMoreComplete()
    }

    override fun handleEvent(event: MessageListViewEvent) {
        when (event) {
            is ShowEmptyStateEvent -> adapter.showEmptyView(layoutInflater, event.text)
            is LoadMoreEndDataEvent -> handleLoadMoreEndDataEvent()
            is LoadMoreFailEvent -> handleLoadMoreFailEvent()
        }
    }

    /**
     * The view model answers with a new state or with an end or fail event.
     */
    override fun onLoadMore() {
        postAction(LoadMoreDataAction)
    }

    private fun handleLoadMoreEndDataEvent() {
        // gone = true hides the load-more footer instead of showing an end-of-list footer.
        adapter.loadMoreModule.loadMoreEnd(gone = true)
    }

    private fun handleLoadMoreFailEvent() {
        // The view model keeps its page on failure, so the next load-more asks for the same page
        // again.
        adapter.loadMoreModule.loadMoreFail()
    }

    private fun initRecyclerView() {
        // The diff callback has to be set before handleState calls setDiffNewData.
        adapter.setDiffCallback(MessageDiffUtil())
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MessageListFragment.adapter
        }
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        // Marks the tapped item as read, then opens the detail screen only when the message has
        // an id. Items without an id are only marked.
        adapter.setOnItemClickListener { _, _, position ->
            val element = adapter.getItem(position)
            readItems.add(element)
            // Replaces only this row, so the read mark shows at once, before any new state
            // arrives.
            adapter.setData(position, element.copy(isRead = true))
            element.id?.let {
                MessageDetailFragment.start(this, it)
            }
        }
    }
}
