/*
 * Shows the change-password screen: two text fields and a save button whose enabled flag and
 * loading overlay follow ChangePasswordViewState. Each edit of either field and each save tap goes
 * to ChangePasswordViewModel as an action through postAction. The view model answers with state
 * updates, handled in handleState, and with OnSuccessChangePasswordEvent, which closes the screen.
 * While the screen is resumed, the window uses pan mode for the soft keyboard, and onStop switches
 * it back to resize mode.
 */
package com.obnorix.presentation.feature.auth.change_password

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obnorix.NavGraphDirections
import com.obnorix.R
import com.obnorix.databinding.FragmentChangePasswordBinding
import com.obnorix.other.UtilSoftInputMode
import com.obnorix.other.extensions.hideKeyboard
import com.obnorix.other.extensions.open
import com.obnorix.presentation.base.BaseFragment
import com.obnorix.presentation.base.changeViewVisibility
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class ChangePasswordFragment : BaseFragment
<
        FragmentChangePasswordBinding,
        ChangePasswordViewModel.Factory,
        ChangePasswordViewModel,
        ChangePasswordViewState, ChangePasswordViewEvent,
        ChangePasswordViewAction>() {

    // Returns a lambda that builds the view model through the Hilt assisted factory, passing in
    // the SavedStateHandle it is given.
    override fun viewModelFactory(): ((SavedStateHandle) -> ViewModel) = {
        viewModelAssistedFactory.create(it)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentChangePasswordBinding {
        return FragmentChangePasswordBinding.inflate(inflater, parent, false)
    }

    override fun setupView() {
        setupClickListener()
        setupInputChangeListener()
    }

    override fun handleState(state: ChangePasswordViewState) {
        changeViewVisibility(isResumed, binding.loading.root, state.isLoading)
        // Save stays disabled until the view model finds both fields valid and different from each
        // other.
        binding.btnSave.isEnabled = state.isEnableSaveButton
    }

    override fun handleEvent(event: ChangePasswordViewEvent) {
        when (event) {
            is OnSuccessChangePasswordEvent -> {
                // A successful change returns to the previous destination instead of moving
                // forward.
                findNavController().popBackStack()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Pan mode shifts the window to keep the focused field visible when the keyboard opens,
        // rather than resizing the layout.
        UtilSoftInputMode.setMode(
            SOFT_INPUT_ADJUST_PAN,
            requireActivity(),
            binding.root
        )
    }

    override fun onStop() {
        super.onStop()
        // Resize mode is restored once the fragment stops, so the pan setting does not stay in
        // force after this screen is gone.
        UtilSoftInputMode.setMode(
            SOFT_INPUT_ADJUST_RESIZE,
            requireActivity(),
            binding.root
        )
    }

    private fun setupInputChangeListener() {
        binding.inputPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Sends the whole current text after every edit, and the view model keeps only the
                // latest value.
                postAction(OnChangePasswordAction(text = s.toString()))
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // The new-password field follows the same pattern with its own action, so the two values
        // are stored separately.
        binding.inputNewPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                postAction(OnChangeNewPasswordAction(text = s.toString()))
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    private fun setupClickListener() {
        binding.btnSave.setOnClickListener {
            // The keyboard is hidden before the save action, which starts the request in the view
            // model.
            hideKeyboard()
            postAction(OnClickSaveButtonAction)
        }
    }

    override val viewModelClass: KClass<ChangePasswordViewModel>
        get() = ChangePasswordViewModel::class

    companion object {
        /**
         * Destination id of this screen in the navigation graph.
         */
        val ID = R.id.changePasswordFragment

        /**
         * Opens this screen through the graph-level action, so any destination holding a
         * NavController can call it.
         */
        fun start(
            navController: NavController,
        ) {
            navController.open(
                NavGraphDirections.actionToChangePasswordFragment()
            )
        }
    }
}
