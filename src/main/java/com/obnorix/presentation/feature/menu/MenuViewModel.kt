/*
 * Builds the menu's rows and footer button from three asynchronous loads: the device list, the
 * current user and the unread message count. It also turns clicks into navigation events. init
 * publishes an initial state, starts all three loads and starts a collector for the manual
 * address. Each load's callback stores its result in a field and calls refreshAdapterList, which
 * rebuilds every row from the latest fields. A shared pendingFetches counter keeps isLoading true
 * until every outstanding load has answered. Push events rerun only the device or the message
 * load.
 */
package com.obnorix.presentation.feature.menu

import android.webkit.URLUtil
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnorix.R
import com.obnorix.domain.controller.device.DeviceSettingsManager
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.model.dto.user.User
import com.obnorix.domain.usecase.auth.CheckUserAuthenticatedUseCase
import com.obnorix.domain.usecase.auth.LogoutUseCase
import com.obnorix.domain.usecase.device.GetDeviceListUseCase
import com.obnorix.domain.usecase.message.GetUnreadMessagesCountUseCase
import com.obnorix.domain.usecase.user.GetCurrentUserUseCase
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change
import com.obnorix.presentation.feature.customer_service.CustomerServiceFragment
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.language.LanguageFragment
import com.obnorix.presentation.feature.menu.adapter.MenuViewEntity
import com.obnorix.presentation.feature.message.list.MessageListFragment
import com.obnorix.presentation.feature.message.push.Event
import com.obnorix.presentation.feature.profile.edit.ProfileEditFragment
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private const val MENU_CHANGE_PASSWORD_ID = 100

/**
 * Row ids are set in makeAdapterList and matched again in the click handlers, so each value links
 * a row to its action.
 */
private const val PROFILE_ID = 1

private const val DEVICES_SECTION_ID = 2
private const val BUTTON_ADD_DEVICE_ID = 3
private const val MENU_MESSAGES_ID = 4

private const val MENU_MANUAL_ID = 5
private const val MENU_CUSTOMER_SERVICE_ID = 6
private const val MENU_LANGUAGE_ID = 7

class MenuViewModel @AssistedInject constructor(
    @Assisted stateHandle: SavedStateHandle,
    private val logoutUseCase: LogoutUseCase,
    private val authenticatedUseCase: CheckUserAuthenticatedUseCase,
    private val getDeviceListUseCase: GetDeviceListUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getUnreadMessagesCountUseCase: GetUnreadMessagesCountUseCase,
    private val deviceKeyManager: DeviceSettingsManager,
) : BaseViewModel<MenuViewState, MenuViewEvent, MenuViewAction>(stateHandle) {

    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<MenuViewModel> {
        fun create(savedStateHandle: SavedStateHandle): MenuViewModel
    }

    private companion object Companion {
        const val BASE_URL = "https://vendor.example/pages/cabinet-lock-manual"
    }

    /**
     * These fields hold the latest results of the three loads. makeAdapterList reads only these,
     * so a failed load leaves the previous value in place.
     */
    private var currentUser: User? = null
    private var unreadMessages: Int = 0
    private var deviceList: List<Device> = mutableListOf()

    private var manualUrl : String = BASE_URL

    /**
     * Counts loads that have started but not yet answered. Example: a refresh raises it to 3, then
     * the device, user and message callbacks drop it to 2, 1 and 0, and isLoading turns false only
     * at 0.
     */
    private var pendingFetches: Int = 0

    init {
        // The initial state carries only the footer label for the current sign-in status. The list
        // stays empty and the footer hidden until the first refreshAdapterList.
        stateLiveData.value = MenuViewState(
            bottomButtonText = getButtonText()
        )

        handleRefreshDataAction()
        // manualUrl starts as BASE_URL. Each non-null value from the manager replaces it, and a
        // null keeps the last value. The manual item opens whatever value is current when it is
        // clicked.
        handleRefreshManualUrl()
    }

    /**
     * Dispatches on the action's type. Any other MenuViewAction subtype matches no branch and does
     * nothing.
     */
    override fun onViewAction(action: MenuViewAction) {
        with(action) {
            when (this) {
                is ClickFooterButtonAction -> handleClickFooterButtonAction()
                is ClickMenuItemAction -> handleClickMenuItemAction(this)
                is ClickDeviceAction -> handleClickDeviceAction(this)
                is ClickEditProfileAction -> handleClickEditProfileAction(this)
                is ClickButtonAction -> handleClickButtonAction(this)
                is RefreshDataAction -> handleRefreshDataAction()
            }
        }
    }

    /**
     * A push event refreshes only the affected data, then goes to the base class with its
     * callback. Other event types reach only the base class.
     */
    override fun onBackgroundEvent(event: Event, callback: (Boolean) -> Unit) {
        when (event.type()) {
            Event.Type.DEVICE -> fetchDeviceList()
            Event.Type.MESSAGE -> fetchUnreadMessagesCount()
            else -> { }
        }

        super.onBackgroundEvent(event, callback)
    }

    /**
     * Starts the three loads together. Their callbacks can arrive in any order, and each one
     * rebuilds the list from whatever the others have stored so far.
     */
    private fun handleRefreshDataAction() {
        fetchDeviceList()
        fetchCurrentUser()
        fetchUnreadMessagesCount()
    }

    private fun handleRefreshManualUrl() {
        // Collects for the view model's lifetime. collectLatest cancels the handler for a value
        // once a newer value arrives.
        viewModelScope.launch {
            deviceKeyManager.manualUrl.collectLatest { url ->
                url?.let {
                    manualUrl = it
                }
            }
        }
    }

    private fun handleClickButtonAction(action: ClickButtonAction) {
        // The add-device Button built in makeAdapterList. Any other id is ignored.
        when(action.item.id) {
            // "add device" button
            BUTTON_ADD_DEVICE_ID -> {
                postEvent(OpenPageEvent(DeviceAddFragment.ID))
            }
        }
    }

    /**
     * Signed-in users go to profile editing. Anyone else gets the login page without clearing the
     * back stack.
     */
    private fun handleClickEditProfileAction(action: ClickEditProfileAction) {
        if (isAuthorized()) {
            postEvent(OpenPageEvent(ProfileEditFragment.ID))
        } else {
            postEvent(OpenLoginPageEvent(false))
        }
    }

    /**
     * The row id is the device's remoteId, or an empty string when that was null.
     */
    private fun handleClickDeviceAction(action: ClickDeviceAction) {
        postEvent(
            OpenDeviceDetailEvent(action.item.id)
        )
    }

    private fun handleClickMenuItemAction(action: ClickMenuItemAction) {
        // ids match the menu items built in makeAdapterList
        when (action.item.id) {
            MENU_MESSAGES_ID -> postEvent(OpenPageEvent(MessageListFragment.ID))
            // A web address opens in the browser; any other value is an information page slug.
            MENU_MANUAL_ID -> postEvent(
                if (URLUtil.isNetworkUrl(manualUrl)) OpenInfoPageEvent(link = manualUrl) else OpenInfoPageEvent(slug = manualUrl)
            )
            MENU_CUSTOMER_SERVICE_ID -> postEvent(OpenPageEvent(CustomerServiceFragment.ID))
            MENU_LANGUAGE_ID -> postEvent(OpenPageEvent(LanguageFragment.ID))
        }
    }

    /**
     * The footer button means log out when signed in and sign in otherwise, matching
     * getButtonText. Logout sets isLoading directly rather than through pendingFetches. Its
     * callback opens the login page with the stack cleared without looking at the result.
     */
    private fun handleClickFooterButtonAction() {
        if (isAuthorized()) {
            stateLiveData.change { copy(isLoading = true) }
            logoutUseCase.perform(viewModelScope) {
                stateLiveData.change { copy(isLoading = false) }
                postEvent(OpenLoginPageEvent(true))
            }
        } else {
            postEvent(OpenLoginPageEvent(false))
        }
    }

    /**
     * Unlike the other two loads, a failure here is also reported through postError. On success
     * the stored list is replaced whole.
     */
    private fun fetchDeviceList() {
        pendingFetches++
        stateLiveData.change { copy(isLoading = true) }
        getDeviceListUseCase.perform(viewModelScope) { resultValue ->
            pendingFetches--
            stateLiveData.change { copy(isLoading = pendingFetches > 0) }

            resultValue.onSuccess { list ->
                deviceList = list
                refreshAdapterList()
            }

            resultValue.exceptionOrNull()?.let { exception ->
                postError(exception)
            }
        }
    }

    /**
     * A failure keeps the previous currentUser but still rebuilds the list, so the rows show the
     * other loads' latest results.
     */
    private fun fetchCurrentUser() {
        pendingFetches++
        var isPending = true
        stateLiveData.change { copy(isLoading = true) }
        getCurrentUserUseCase.perform(viewModelScope) { resultValue ->
            // A cached user comes before the fresh one, and only the first answer ends this fetch.
            if (isPending) pendingFetches--
            isPending = false
            stateLiveData.change { copy(isLoading = pendingFetches > 0) }

            // Every answer, cached or fresh, replaces currentUser and rebuilds the list, even
            // after the counter was already lowered.
            resultValue.onSuccess { user ->
                currentUser = user
                refreshAdapterList()
            }

            resultValue.exceptionOrNull()?.let {
                refreshAdapterList()
            }
        }
    }

    /**
     * unreadMessages only chooses the messages icon. A failure keeps the last count.
     */
    private fun fetchUnreadMessagesCount() {
        pendingFetches++
        stateLiveData.change { copy(isLoading = true) }
        getUnreadMessagesCountUseCase.perform(viewModelScope) { resultValue ->
            pendingFetches--
            stateLiveData.change { copy(isLoading = pendingFetches > 0) }

            resultValue.onSuccess {
                unreadMessages = it
                refreshAdapterList()
            }

            resultValue.exceptionOrNull()?.let {
                refreshAdapterList()
            }
        }
    }

    /**
     * The footer label is recomputed on every rebuild because sign-in status can change between
     * loads. The footer is shown from the first rebuild on.
     */
    private fun refreshAdapterList() {
        stateLiveData.change {
            copy(
                list = makeAdapterList(),
                bottomButtonText = getButtonText(),
                bottomButtonVisible = true
            )
        }
    }

    /**
     * Row order is profile, devices section, one row per device, the add-device button, messages
     * (only with a user), manual, customer service and language. Example: a signed-in user with 2
     * devices gets 9 rows; with no user, the same 2 devices give 8.
     */
    private fun makeAdapterList() : List<MenuViewEntity> {
        val adapterList = mutableListOf<MenuViewEntity>()

        // The profile row is always first. Without a user it prompts sign-in instead of
        // profile editing.
        currentUser.let { user ->
            if (user == null) {
                adapterList.add(
                    MenuViewEntity(MenuViewEntity.Profile(
                        id = PROFILE_ID,
                        name = Text.ResourceId(R.string.menu_profile_not_signed),
                        email = Text.ResourceId(R.string.menu_profile_functions_limited),
                        photoUrl = null,
                        buttonText = Text.ResourceId(R.string.login_button_sign_in)
                    ))
                )
            } else {
                adapterList.add(
                    MenuViewEntity(MenuViewEntity.Profile(
                        id = PROFILE_ID,
                        name = Text.String( user.name ?: ""),
                        email = Text.String( user.email ?: ""),
                        photoUrl = user.imageUrl,
                        buttonText = Text.ResourceId(R.string.menu_button_edit_profile),
                    ))
                )
            }
        }

        adapterList.add(
            MenuViewEntity(MenuViewEntity.Section(
                id = DEVICES_SECTION_ID,
                title = Text.ResourceId(R.string.menu_section_devices_title)
            ))
        )

        // Device rows use remoteId as a String id, or an empty string when it is null. The fixed
        // rows use the Int ids of the constants above.
        deviceList.forEach { device ->
            adapterList.add(
                MenuViewEntity(MenuViewEntity.Device(
                    id = device.remoteId ?: "",
                    title = Text.String(device.name)
                ))
            )
        }

        adapterList.add(
            MenuViewEntity(MenuViewEntity.Button(
                id = BUTTON_ADD_DEVICE_ID,
                title = Text.ResourceId(R.string.menu_button_add_device)
            ))
        )

        // This row depends on a loaded user, not on isAuthorized. It appears only after
        // fetchCurrentUser has stored a user.
        if (currentUser != null) {
            adapterList.add(
                MenuViewEntity(MenuViewEntity.Menu(
                    id = MENU_MESSAGES_ID,
                    iconResId = if (unreadMessages > 0) R.drawable.ic_messages_unread else R.drawable.ic_messages,
                    title = Text.ResourceId(R.string.menu_messages_title)
                ))
            )
        }

        adapterList.add(
            MenuViewEntity(MenuViewEntity.Menu(
                id = MENU_MANUAL_ID,
                iconResId = R.drawable.ic_manual,
                title = Text.ResourceId(R.string.menu_manual_title)
            ))
        )

        adapterList.add(
            MenuViewEntity(MenuViewEntity.Menu(
                id = MENU_CUSTOMER_SERVICE_ID,
                iconResId = R.drawable.ic_customer_service,
                title = Text.ResourceId(R.string.menu_customer_service_title)
            ))
        )

        adapterList.add(
            MenuViewEntity(MenuViewEntity.Menu(
                id = MENU_LANGUAGE_ID,
                iconResId = R.drawable.ic_language,
                title = Text.ResourceId(R.string.menu_language_title)
            ))
        )

        return adapterList
    }

    /**
     * Returns the sign-in label when signed out and the logout label when signed in.
     */
    private fun getButtonText(): Text {
        return Text.ResourceId(
            if (isAuthorized().not()) {
                R.string.login_button_sign_in
            } else {
                R.string.menu_button_logout
            }
        )
    }

    /**
     * A failed authentication check counts as signed out, through getOrDefault(false).
     */
    private fun isAuthorized(): Boolean {
        return authenticatedUseCase.perform().getOrDefault(false)
    }

}
