/*
 * Shows the forgot-password screen and forwards each email edit and each continue click to the
 * view model as actions. It draws returned state as the loading overlay and the continue button's
 * enabled flag. The one handled event opens the login screen. The soft input mode is set to pan
 * while the fragment is resumed and set back to resize when it stops. The view model is built with
 * the injected assisted factory, which is given the SavedStateHandle.
 */
package com.obnorix.presentation.feature.auth.forgot_password

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obnorix.NavGraphDirections
import com.obnorix.R
import com.obnorix.databinding.FragmentForgotPasswordBinding
import com.obnorix.other.UtilSoftInputMode
import com.obnorix.other.extensions.hideKeyboard
import com.obnorix.other.extensions.open
import com.obnorix.presentation.base.BaseFragment
import com.obnorix.presentation.base.changeViewVisibility
import com.obnorix.presentation.feature.auth.login.LoginFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class ForgotPasswordFragment :
    BaseFragment<FragmentForgotPasswordBinding, ForgotPasswordViewModel.Factory, ForgotPasswordViewModel,
            ForgotPasswordViewState, ForgotPasswordViewEvent, ForgotPasswordViewAction>() {
    companion object {
        val ID = R.id.forgotPasswordFragment
        /**
         * Uses the graph-level action, so this screen can be opened from any destination in the
         * graph.
         */
        fun start(navController: NavController) = navController.open(NavGraphDirections.actionToForgotPasswordFragment())
    }

    override val viewModelClass: KClass<ForgotPasswordViewModel> = ForgotPasswordViewModel::class

    /**
     * The base class supplies the handle, and the assisted factory pairs it with the injected use
     * case.
     */
    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel = { handle -> viewModelAssistedFactory.create(handle) }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentForgotPasswordBinding {
        return FragmentForgotPasswordBinding.inflate(inflater, parent, false)
    }

    override fun setupView() {
        setupClickListener()
        setupInputChangeListener()
    }

    override fun handleState(state: ForgotPasswordViewState) {
        // The loading overlay and the button state come only from state, so the view model alone
        // decides both.
        changeViewVisibility(this.isResumed, binding.loading.root, state.isLoading)
        binding.btnContinue.isEnabled = state.isEnableContinueButton
    }

    override fun handleEvent(event: ForgotPasswordViewEvent) {
        when (event) {
            is OpenLoginPageEvent -> handleOpenLoginPageEvent(event)
        }
    }

    override fun onResume() {
        super.onResume()
        // Pan is set on each resume, so the window moves above the keyboard and is not resized
        // while this form is shown.
        UtilSoftInputMode.setMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN, requireActivity(), binding.root)
    }

    override fun onStop() {
        super.onStop()
        // Resize is restored on stop, so screens shown afterwards do not keep this fragment's pan
        // mode.
        UtilSoftInputMode.setMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, requireActivity(), binding.root)
    }

    private fun handleOpenLoginPageEvent(event: OpenLoginPageEvent) {
        LoginFragment.start(findNavController(), true)
    }

    private fun setupInputChangeListener() {
        binding.inputEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Posts after every edit, deletions included, so the view model checks the email
                // again on each keystroke.
                postAction(OnChangeEmailAction(s.toString()))
            }
        })
    }

    private fun setupClickListener() {
        binding.btnContinue.setOnClickListener {
            // The keyboard is closed before the action is posted, so the loading overlay and the
            // next screen are not hidden behind it.
            hideKeyboard()
            postAction(OnClickContinueButtonAction)
        }
    }
}
