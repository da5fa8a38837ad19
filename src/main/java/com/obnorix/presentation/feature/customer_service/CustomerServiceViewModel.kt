/*
 * Runs the customer service form: each change action stores one field's latest text and recomputes
 * whether sending is allowed, and the send action submits all five fields through the use case.
 * Field values live in private properties, while the view state carries only the loading and
 * send-enabled flags. Unset fields go out as empty strings. When the use case reports back,
 * loading is cleared first, then a success event or an error is posted.
 */
package com.obnorix.presentation.feature.customer_service

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnorix.domain.usecase.customer_service.CustomerServiceUseCase
import com.obnorix.other.ValidateUtil
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class CustomerServiceViewModel @AssistedInject constructor(
        @Assisted stateHandle: SavedStateHandle,
        private val customerServiceUseCase: CustomerServiceUseCase

) : BaseViewModel<CustomerServiceViewState, CustomServiceViewEvent, CustomServiceViewAction>(stateHandle) {

    init {
        // Starts with loading off and the send button disabled.
        stateLiveData.value = CustomerServiceViewState()
    }

    /**
     * Lets Dagger build this view model with the SavedStateHandle supplied at creation, while the
     * use case is injected.
     */
    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<CustomerServiceViewModel> {
        fun create(savedStateHandle: SavedStateHandle): CustomerServiceViewModel
    }

    /**
     * These fields stay null until their first change action and keep only the most recent text.
     */
    private var email: String? = null
    private var phone: String? = null
    private var name: String? = null
    private var comment: String? = null
    private var macAddress: String? = null

    /**
     * Every action type routes to one handler, and all five change handlers follow the same
     * store-then-revalidate pattern.
     */
    override fun onViewAction(action: CustomServiceViewAction) {
        when (action) {
            is OnChangeEmailAction -> handleOnChangeEmailAction(action)
            is OnChangePhoneAction -> handleOnChangePhoneAction(action)
            is OnChangeNameAction -> handleOnChangeNameAction(action)
            is OnChangeCommentAction -> handleOnChangeCommentAction(action)
            is OnChangeMacAddressAction -> handleOnChangeMacAddressAction(action)
            is OnClickSendButtonAction -> handleOnClickSendButtonAction()
        }
    }

    /**
     * Name, comment and MAC address do not affect validity, but the flag is still recomputed from
     * the current e-mail and phone.
     */
    private fun handleOnChangeMacAddressAction(action: OnChangeMacAddressAction) {
        macAddress = action.text
        stateLiveData.change {
            it.copy(isEnableSaveButton = isValidInputData())
        }
    }

    private fun handleOnChangeCommentAction(action: OnChangeCommentAction) {
        comment = action.text
        stateLiveData.change {
            it.copy(isEnableSaveButton = isValidInputData())
        }
    }

    private fun handleOnChangeNameAction(action: OnChangeNameAction) {
        name = action.text
        stateLiveData.change {
            it.copy(isEnableSaveButton = isValidInputData())
        }
    }

    private fun handleOnChangeEmailAction(action: OnChangeEmailAction) {
        email = action.text
        stateLiveData.change {
            it.copy(isEnableSaveButton = isValidInputData())
        }
    }

    private fun handleOnChangePhoneAction(action: OnChangePhoneAction) {
        phone = action.text
        stateLiveData.change {
            it.copy(isEnableSaveButton = isValidInputData())
        }
    }

    /**
     * The send does not re-check isValidInputData, so it relies on the screen honouring
     * isEnableSaveButton.
     */
    private fun handleOnClickSendButtonAction() {
        stateLiveData.change { it.copy(isLoading = true) }
        customerServiceUseCase.perform(
                viewModelScope,
                email ?: "",
                phone ?: "",
                name ?: "",
                comment ?: "",
                macAddress ?: "") {
            // Loading is turned off before either outcome is handled, so it is cleared on success
            // and on failure alike.
            stateLiveData.change { it.copy(isLoading = false) }
            it.onSuccess {
                postEvent(OnSuccessSentReportEvent)
            }
            it.onFailure {
                postError(it)
            }
        }
    }

    // A filled-in e-mail must be valid; otherwise the phone number must be long enough
    private fun isValidInputData(): Boolean {
        // With an empty e-mail, phone "12345678" (8 characters) passes and "1234567" (7) fails,
        // whereas a non-empty e-mail such as "a" fails even with a long phone.
        return if (email.isNullOrEmpty()) {
            (phone?.count() ?: 0) > 7
        } else {
            ValidateUtil.isValidEmail(email ?: "")
        }
    }
}
