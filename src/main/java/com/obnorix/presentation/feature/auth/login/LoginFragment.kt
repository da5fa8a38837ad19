/*
 * Shows the login form, turns the user's input into actions for LoginViewModel, and redraws from
 * the state and events that come back. setupView wires two text watchers and three buttons. Each
 * keystroke, sign-in tap and register tap becomes a posted action, while forgot-password navigates
 * directly. handleState drives the loading overlay and the sign-in button, and handleEvent maps
 * navigation events to screen changes. While the screen is resumed the window pans for the
 * keyboard, and resize mode is set again on stop.
 */
package com.obnorix.presentation.feature.auth.login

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
import com.obnorix.databinding.FragmentLoginBinding
import com.obnorix.domain.model.vo.Event
import com.obnorix.other.GlobalEventController
import com.obnorix.other.UtilSoftInputMode
import com.obnorix.other.extensions.hideKeyboard
import com.obnorix.other.extensions.open
import com.obnorix.presentation.base.BaseFragment
import com.obnorix.presentation.base.castSharedViewModel
import com.obnorix.presentation.base.changeViewVisibility
import com.obnorix.presentation.feature.auth.forgot_password.ForgotPasswordFragment
import com.obnorix.presentation.feature.auth.registration.RegisterFragment
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.main.MainViewModel

import dagger.hilt.android.AndroidEntryPoint

import kotlin.reflect.KClass

@AndroidEntryPoint
class LoginFragment : BaseFragment<
        FragmentLoginBinding,
        LoginViewModel.Factory,
        LoginViewModel,
        LoginViewState,
        LoginViewEvent,
        LoginViewAction>() {

    /**
     * Paired with viewModelFactory, so the view model of this class is built by the assisted
     * factory from a SavedStateHandle.
     */
    override val viewModelClass: KClass<LoginViewModel> = LoginViewModel::class

    /**
     * Returns a lambda, not a view model: each call hands the SavedStateHandle it receives to the
     * assisted factory's create.
     */
    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel =
        { viewModelAssistedFactory.create(it) }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentLoginBinding = FragmentLoginBinding.inflate(inflater, parent, false)

    override fun setupView() {
        setupClickListener()
        setupInputChangeListener()
    }

    override fun handleState(state: LoginViewState) {
        // The overlay follows isLoading, and the fragment's resumed status is passed along to the
        // visibility helper.
        changeViewVisibility(isResumed, binding.loading.root, state.isLoading)
        // The fragment does no validation of its own, and enablement comes solely from the state
        // flag.
        binding.btnSignIn.isEnabled = state.isEnableSignInButton
    }

    override fun handleEvent(event: LoginViewEvent) {
        // Any other LoginViewEvent subclass matches neither branch and is silently ignored.
        when (event) {
            is OpenHomePageEvent -> handleOpenHomePageEvent()
            is OpenRegisterPageEvent -> handleOpenRegisterPageEvent()
        }
    }

    override fun onResume() {
        super.onResume()
        // Pan mode while the screen is in front, so the keyboard shifts the form rather than
        // resizing the layout.
        UtilSoftInputMode.setMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN,
            requireActivity(),
            binding.root
        )
    }

    override fun onStop() {
        super.onStop()
        // Switches the window back to resize mode on leaving; binding is still usable here because
        // onStop runs before the view is destroyed.
        UtilSoftInputMode.setMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
            requireActivity(),
            binding.root
        )
    }

    private fun handleOpenHomePageEvent() {
        // Navigation runs first, then the also block broadcasts UpdateMenu and asks the shared
        // MainViewModel to open its menu, skipping that call when the shared model is null.
        DeviceAddFragment.start(findNavController(), true).also {
            GlobalEventController.sendEvent(Event.UpdateMenu)
            castSharedViewModel<MainViewModel>().value?.openMenu()
        }
    }

    private fun handleOpenRegisterPageEvent() {
        RegisterFragment.start(findNavController())
    }

    private fun setupInputChangeListener() {
        binding.inputEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Posts the whole current field text after every edit, so the view model always
            // receives the full email, not a delta.
            override fun afterTextChanged(s: Editable?) {
                postAction(OnChangeEmailAction(s.toString()))
            }
        })

        binding.inputPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Same pattern as the email field: the full password text is posted on every edit.
            override fun afterTextChanged(s: Editable?) {
                postAction(OnChangePasswordAction(s.toString()))
            }
        })
    }

    private fun setupClickListener() {
        binding.btnSignIn.setOnClickListener {
            // The keyboard is hidden before the action is posted, so it is already closed when the
            // resulting state or navigation arrives.
            hideKeyboard()
            postAction(OnClickLoginButtonAction)
        }

        binding.btnRegister.setOnClickListener {
            hideKeyboard()
            postAction(OnClickRegisterButtonAction)
        }

        // Unlike the other two buttons, this one navigates immediately without posting an action
        // or hiding the keyboard.
        binding.btnForgotPassword.setOnClickListener {
            ForgotPasswordFragment.start(findNavController())
        }
    }

    companion object {
        /**
         * Destination id of this screen in the navigation graph.
         */
        val ID = R.id.loginFragment

        /**
         * isClearStack defaults to false and is passed to open as clearStack; the route is the
         * graph-wide action to this fragment.
         */
        fun start(
            navController: NavController,
            isClearStack: Boolean = false
        ) {
            navController.open(
                directions = NavGraphDirections.actionToLoginFragment(),
                clearStack = isClearStack
            )
        }
    }
}
