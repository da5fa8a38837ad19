/*
 * Renders the menu screen from MenuViewState and turns user input into MenuViewAction objects
 * posted to MenuViewModel, then performs the navigation that MenuViewEvent values ask for. List
 * row taps and child-view taps are mapped by item type to click actions. Each of those actions is
 * delayed while the parent's MainViewModel is asked to close the menu. Refreshes are requested by
 * posting RefreshDataAction when a global UpdateMenu event arrives or the connection observer
 * emits true.
 */
package com.obnorix.presentation.feature.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnorix.NavGraphDirections
import com.obnorix.R
import com.obnorix.databinding.FragmentMenuBinding
import com.obnorix.domain.model.vo.Event
import com.obnorix.other.ConnectionLiveData
import com.obnorix.other.GlobalEventController
import com.obnorix.other.Util
import com.obnorix.other.extensions.open
import com.obnorix.presentation.base.BaseActivity
import com.obnorix.presentation.base.BaseFragment
import com.obnorix.presentation.base.changeViewVisibility
import com.obnorix.presentation.base.unsafeLazy
import com.obnorix.presentation.feature.auth.login.LoginFragment
import com.obnorix.presentation.feature.device.detail.DeviceDetailFragment
import com.obnorix.presentation.feature.info.InfoFragment
import com.obnorix.presentation.feature.main.MainViewModel
import com.obnorix.presentation.feature.menu.adapter.MenuAdapter
import com.obnorix.presentation.feature.menu.adapter.MenuViewEntity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class MenuFragment :
    BaseFragment<FragmentMenuBinding, MenuViewModel.Factory, MenuViewModel, MenuViewState, MenuViewEvent, MenuViewAction>() {

    companion object {
        val ID = R.id.menuFragment
        /**
         * Navigates through the action declared in NavGraphDirections rather than one tied to a
         * particular source destination.
         */
        fun start(navController: NavController) {
            navController.open(NavGraphDirections.actionToMenuFragment())
        }
    }

    /**
     * One adapter is kept for the fragment's lifetime, and handleState replaces its whole list on
     * every state.
     */
    private val adapter: MenuAdapter = MenuAdapter()

    override val viewModelClass: KClass<MenuViewModel>
        get() = MenuViewModel::class

    /**
     * Passes the SavedStateHandle to the injected assisted factory so the view model is built with
     * it.
     */
    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel = {
        viewModelAssistedFactory.create(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both listeners are registered before any view exists and are scoped to the fragment
        // rather than its view, and each of them only posts RefreshDataAction.
        setupEventReceiver()
        checkInternetStatus()
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentMenuBinding.inflate(inflater, parent, false)

    override fun setupView() {
        setupRecyclerView()
        setupClickListener()
    }

    /**
     * Applies the whole state every time, so each state must carry the complete menu list, the
     * loading flag and the footer button settings.
     */
    override fun handleState(state: MenuViewState) {
        changeViewVisibility(isResumed, binding.loading.root, state.isLoading)
        state.bottomButtonText.applyTo(binding.buttonLogout)
        // toMutableList hands the adapter its own list, so the adapter's changes do not touch the
        // state's list.
        adapter.setNewInstance(state.list.toMutableList())
        changeViewVisibility(
            isResumed,
            binding.buttonLogout,
            state.bottomButtonVisible
        )
        binding.appVersion.text = "v1.5.0-release"
    }

    override fun handleEvent(event: MenuViewEvent) {
        when (event) {
            is OpenLoginPageEvent -> handleOpenLoginPageEvent(event)
            is OpenPageEvent -> handleOpenPageEvent(event)
            is OpenDeviceDetailEvent -> findNavController().apply {
                DeviceDetailFragment.start(this, event.id)
            }
            is OpenInfoPageEvent -> handleOpenInfoPageEvent(event)
        }
    }

    private fun handleOpenInfoPageEvent(event: OpenInfoPageEvent) {
        // A null or empty link opens the in-app info page by slug, using an empty string if the
        // slug is null. Any other link is opened in the external browser.
        if (event.link.isNullOrEmpty()) {
            InfoFragment.start(
                findNavController(),
                event.slug.orEmpty(),
                event.link
            )
        } else {
            Util.openUrlInBrowser(requireContext(), event.link)
        }
    }

    private fun handleOpenPageEvent(event: OpenPageEvent) {
        // Skips navigation when the current destination already has the requested id, so a
        // repeated event does not open the page it is already on.
        if (findNavController().currentDestination?.id != event.pageId) {
            findNavController().open(event.pageId)
        }
    }

    private fun handleOpenLoginPageEvent(event: OpenLoginPageEvent) {
        findNavController().apply {
            LoginFragment.start(this, event.isClearStack)
        }
    }

    private fun setupClickListener() {
        binding.buttonLogout.setOnClickListener {
            postAction(ClickFooterButtonAction)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = this@MenuFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        adapter.setOnItemClickListener { _, _, position ->
            runAfterCloseMenu {
                val item = adapter.getItem(position) as MenuViewEntity
                // Row type 3 posts a device action, 4 a button action and 5 a menu-item action. A
                // tap on a row of any other type posts nothing.
                when (item.itemType) {
                    3 -> postAction(ClickDeviceAction(item = item.data()))
                    4 -> postAction(ClickButtonAction(item = item.data()))
                    5 -> postAction(ClickMenuItemAction(item = item.data()))
                }
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            runAfterCloseMenu {
                val item = adapter.getItem(position) as MenuViewEntity
                // Only the edit-profile button inside a row of type 1 reacts, and every other
                // child click is ignored.
                if (item.itemType == 1) {
                    when (view.id) {
                        R.id.btn_edit_profile -> postAction(ClickEditProfileAction)
                    }
                }
            }
        }
    }

    /**
     * Looks for MainViewModel on the parent fragment first and falls back to the hosting activity.
     * The result is null if neither provides one.
     */
    private val BaseFragment<*, *, *, *, *, *>.findParentViewModel
        get() = unsafeLazy {
            val parent = this@findParentViewModel.parentFragment

            val mainVM = if (parent != null) {
                (parent as? BaseFragment<*, *, *, *, *, *>)?.castViewModel(MainViewModel::class)
            } else {
                null
            }

            mainVM ?: (activity as? BaseActivity<*, *, *, *, *>)?.castViewModel(MainViewModel::class)
        }

    /**
     * メニューの画面が閉じるまで待機
     */
    private fun runAfterCloseMenu(callback: () -> Unit) {
        // The callback is scheduled first and closeMenu is requested afterwards, so the action
        // runs 250 ms later on the view's thread. If no MainViewModel is found, the menu is not
        // closed but the callback still runs.
        binding.root.postDelayed({
            callback()
        }, 250)
        findParentViewModel.value?.closeMenu()
    }

    private fun setupEventReceiver() {
        GlobalEventController(this).setOnEventListener {
            // Global events of any other type are ignored.
            if (it is Event.UpdateMenu) {
                postAction(RefreshDataAction)
            }
        }
    }

    private fun checkInternetStatus() {
        val liveData = ConnectionLiveData(requireContext())
        // Only a true value triggers a refresh, and a false value posts nothing.
        liveData.observe(this, {
            if (it) {
                postAction(RefreshDataAction)
            }
        })
    }
}
