/*
 * Shows the customer service form. Every edit of the name, email, MAC and comment fields is sent
 * to the view model as an action carrying the field's full text, and a click sends a send action.
 * Returned state toggles the loading overlay and the send button's enabled flag. The success event
 * shows a toast and pops this screen off the back stack. While the screen is resumed, the window
 * pans for the keyboard, and onStop switches it back to resize.
 */
package com.obnorix.presentation.feature.customer_service

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.obnorix.NavGraphDirections
import com.obnorix.R
import com.obnorix.databinding.FragmentCustomerServiceBinding
import com.obnorix.other.UtilSoftInputMode
import com.obnorix.other.extensions.hideKeyboard
import com.obnorix.other.extensions.open
import com.obnorix.other.extensions.toast
import com.obnorix.presentation.base.BaseFragment
import com.obnorix.presentation.base.changeViewVisibility

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustomerServiceFragment :
    BaseFragment<FragmentCustomerServiceBinding, CustomerServiceViewModel.Factory, CustomerServiceViewModel, CustomerServiceViewState, CustomServiceViewEvent, CustomServiceViewAction>() {

    companion object {
        val ID = R.id.customServiceFragment
        /**
         * Navigates here through the graph-level action, so any destination that holds the
         * NavController can open this screen.
         */
        fun start(navController: NavController) = navController.open(NavGraphDirections.actionToCustomServiceFragment())
    }

    /**
     * Builds the view model from a SavedStateHandle through the assisted factory.
     */
    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel = { viewModelAssistedFactory.create(it) }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = FragmentCustomerServiceBinding.inflate(inflater, parent, false)

    override fun setupView() {
        setupClickListener()
        setupInputChangeListener()
    }

    override fun handleState(state: CustomerServiceViewState) {
        // Passes isResumed along with the loading flag, so the overlay change can depend on
        // whether the fragment is in the foreground.
        changeViewVisibility(isResumed, binding.loading.root, state.isLoading)
        binding.btnSend.isEnabled = state.isEnableSaveButton
    }

    override fun handleEvent(event: CustomServiceViewEvent) {
        when (event) {
            // The toast is shown first and the screen popped second, so the confirmation stays
            // visible after this screen leaves.
            OnSuccessSentReportEvent -> {
                toast(R.string.customer_service_sent_successfully)
                findNavController().popBackStack()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Pan keeps the focused input visible above the keyboard without resizing the layout. This
        // must stay paired with the reset in onStop.
        UtilSoftInputMode.setMode(LayoutParams.SOFT_INPUT_ADJUST_PAN, requireActivity(), binding.root)
    }

    override fun onStop() {
        super.onStop()
        // Resize is restored on stop, not on pause, so other screens of the activity get resize
        // mode back once this one leaves view.
        UtilSoftInputMode.setMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE, requireActivity(), binding.root)
    }

    private fun setupInputChangeListener() {
        // Only afterTextChanged acts. Each edit posts the whole current text rather than a delta,
        // so the view model always holds the latest full value of each field.
        binding.inputName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(editable: Editable?) {
                postAction(OnChangeNameAction(editable.toString()))
            }
        })
        binding.inputEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(editable: Editable?) {
                postAction(OnChangeEmailAction(editable.toString()))
            }
        })
        binding.inputMac.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(editable: Editable?) {
                postAction(OnChangeMacAddressAction(editable.toString()))
            }
        })
        binding.inputComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(editable: Editable?) {
                postAction(OnChangeCommentAction(editable.toString()))
            }
        })
    }

    private fun setupClickListener() {
        binding.btnSend.setOnClickListener {
            // Clicks reach this only while handleState has left the button enabled from
            // isEnableSaveButton.
            hideKeyboard()
            postAction(OnClickSendButtonAction)
        }
    }

    override val viewModelClass = CustomerServiceViewModel::class
}
