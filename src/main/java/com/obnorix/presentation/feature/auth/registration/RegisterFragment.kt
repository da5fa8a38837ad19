/*
 * Drives the registration screen as a thin view over RegisterViewModel. Each edit of the email,
 * password or name field becomes an action carrying the whole text, and the register button posts
 * a data-free action. The view model's state comes back through handleState, which toggles the
 * loading overlay and the register button. One-off events come back through handleEvent, which
 * either opens device adding and the menu, or shows a success dialog leading to login. onResume
 * and onStop switch the window's soft input mode between pan and resize.
 */
package com.obnorix.presentation.feature.auth.registration

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obnorix.NavGraphDirections
import com.obnorix.R
import com.obnorix.databinding.FragmentRegistrationBinding
import com.obnorix.domain.model.vo.Event
import com.obnorix.other.GlobalEventController
import com.obnorix.other.UtilSoftInputMode
import com.obnorix.other.extensions.hideKeyboard
import com.obnorix.other.extensions.open
import com.obnorix.presentation.base.BaseFragment
import com.obnorix.presentation.base.castSharedViewModel
import com.obnorix.presentation.base.changeViewVisibility
import com.obnorix.presentation.feature.auth.login.LoginFragment
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RegisterFragment :
    BaseFragment<FragmentRegistrationBinding,
        RegisterViewModel.Factory, RegisterViewModel, RegisterViewState, RegisterViewEvent, RegisterViewAction>() {
    companion object {
        /**
         * Destination id of this fragment in the navigation graph.
         */
        val ID = R.id.registerFragment
        /**
         * Opens registration through the global nav-graph action, so any screen holding a
         * NavController can call it.
         */
        fun start(navController: NavController) =
            navController.open(NavGraphDirections.actionToRegisterFragment())
    }

    override val viewModelClass = RegisterViewModel::class
    /**
     * The lambda receives the SavedStateHandle and passes it to the assisted factory, so the view
     * model is built with this screen's saved state.
     */
    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel = {
        viewModelAssistedFactory.create(it)
    }

    /**
     * attachToParent is false because the fragment framework attaches the returned view itself.
     */
    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentRegistrationBinding.inflate(inflater, parent, false)


    override fun setupView() {
        setupClickListener()
        setupInputChangeListener()
    }

    override fun handleState(state: RegisterViewState) {
        with(binding) {
            // The loading overlay follows state.isLoading; isResumed is passed along to
            // changeViewVisibility.
            changeViewVisibility(isResumed, loading.root, state.isLoading)
            btnRegister.isEnabled = state.isEnableRegisterButton
        }
    }

    override fun handleEvent(event: RegisterViewEvent) {
        // The when is a statement over an open class, so any other RegisterViewEvent subclass is
        // ignored.
        when (event) {
            is OpenHomePageEvent -> handleOpenHomePageEvent(event)
            is OpenLoginPageEvent -> handleOpenLoginPageEvent()
        }
    }

    override fun onResume() {
        super.onResume()
        // While this screen is resumed, the keyboard pans the window instead of resizing it.
        UtilSoftInputMode.setMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN,
            requireActivity(),
            binding.root
        )
    }

    override fun onStop() {
        super.onStop()
        // On stop the mode is put back to resize, so screens shown afterwards do not inherit pan.
        UtilSoftInputMode.setMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
            requireActivity(),
            binding.root
        )
    }

    private fun handleOpenHomePageEvent(event: OpenHomePageEvent) {
        // Navigation comes first. Then a global UpdateMenu event is sent, and the shared
        // MainViewModel opens the menu.
        DeviceAddFragment.start(findNavController(), true)
        GlobalEventController.sendEvent(Event.UpdateMenu)
        // The safe call means nothing happens if no shared MainViewModel is available.
        castSharedViewModel<MainViewModel>().value?.openMenu()
    }

    private fun handleOpenLoginPageEvent() {
        // Only the OK button navigates, so a dialog closed any other way leaves the user on this
        // screen.
        val dialog = AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog_Alert)
        dialog.setTitle(R.string.registration_success_dialog_title)
        dialog.setMessage(R.string.registration_success_dialog_message)
        dialog.setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
            LoginFragment.start(findNavController())
            dialogInterface.dismiss()
        }
        dialog.show()
    }

    private fun setupInputChangeListener() {
        with(binding) {
            // The three watchers act only in afterTextChanged. Each one posts the field's entire
            // text rather than the changed span, so the view model always holds the latest full
            // value.
            inputEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Any change, typed or set from code, posts a new action. For example, typing
                    // "ab" posts "a" and then "ab".
                    postAction(OnChangeEmailAction(s.toString()))
                }
            })
            inputPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    postAction(OnChangePasswordAction(s.toString()))
                }
            })
            inputName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    postAction(OnChangeNameAction(s.toString()))
                }
            })
        }
    }

    private fun setupClickListener() {
        with(binding) {
            btnLogin.setOnClickListener {
                // The keyboard is closed first, so it is gone when the login screen appears. The
                // plain Login button goes straight to login; the success dialog follows only a
                // registration.
                hideKeyboard()
                LoginFragment.start(findNavController())
            }
            // The register action carries no values, so the view model must rely on the texts the
            // watchers posted earlier.
            btnRegister.setOnClickListener {
                hideKeyboard()
                postAction(OnClickRegisterButtonAction)
            }
        }
    }
}
