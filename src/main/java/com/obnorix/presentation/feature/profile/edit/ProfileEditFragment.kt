/*
 * Runs the profile editing screen as a thin view over ProfileEditViewModel. User input goes out as
 * actions through postAction, and the view model answers with states, drawn in handleState, and
 * one-off events, dispatched in handleEvent. Picking a photo goes through FilePickManager, which
 * needs this fragment's permission and activity-result callbacks passed on to it. The chosen image
 * is uploaded by FileUploadManager, and this fragment, as the upload observer, reports the result
 * back as a CompletedUploadedFileAction. Saving, confirming the old password and deleting the
 * account each send an action and get an event back that ends in navigation or a toast.
 */
package com.obnorix.presentation.feature.profile.edit

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obnorix.NavGraphDirections
import com.obnorix.R
import com.obnorix.databinding.FragmentProfileEditBinding
import com.obnorix.domain.model.vo.Event
import com.obnorix.other.GlobalEventController
import com.obnorix.other.ImageLoader
import com.obnorix.other.extensions.open
import com.obnorix.other.extensions.toDrawableAvatar
import com.obnorix.other.extensions.toast
import com.obnorix.other.file.ContentUriUtils
import com.obnorix.other.file.FilePickManager
import com.obnorix.other.file.FileUploadManager
import com.obnorix.presentation.base.BaseFragment
import com.obnorix.presentation.base.changeViewVisibility
import com.obnorix.presentation.feature.auth.change_password.ChangePasswordFragment
import com.obnorix.presentation.feature.auth.login.LoginFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import pub.devrel.easypermissions.EasyPermissions

@AndroidEntryPoint
class ProfileEditFragment :
    BaseFragment<FragmentProfileEditBinding, ProfileEditViewModel.Factory, ProfileEditViewModel, ProfileEditViewState, ProfileEditViewEvent, ProfileEditViewAction>(),
    RequestObserverDelegate,
    EasyPermissions.PermissionCallbacks {

    companion object {
        /**
         * Destination id of this screen in the navigation graph.
         */
        val ID = R.id.editProfileFragment

        /**
         * Opens this screen through the graph-wide action, so any fragment holding a NavController
         * can call it.
         */
        fun start(navController: NavController) {
            navController.open(NavGraphDirections.actionToEditProfileFragment())
        }
    }

    /**
     * Assigned in initFilePicker during setupView, so the permission and activity-result overrides
     * below depend on setupView having run first.
     */
    private lateinit var filePickManager: FilePickManager

    @Inject
    lateinit var fileUploadManager: FileUploadManager

    override val viewModelClass = ProfileEditViewModel::class

    /**
     * Builds the view model from the SavedStateHandle through the assisted factory the base class
     * provides.
     */
    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel {
        return { viewModelAssistedFactory.create(it) }
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentProfileEditBinding {
        return FragmentProfileEditBinding.inflate(inflater, parent, false)
    }

    /**
     * The listeners set in setupClickListener read filePickManager only when clicked, so creating
     * the picker after them is safe.
     */
    override fun setupView() {
        setupClickListener()
        initFilePicker()
        initInputText()
    }

    /**
     * A local photoUri, set after picking, takes priority over the remote photoUrl. When both are
     * absent the photo view is left as it is.
     */
    override fun handleState(state: ProfileEditViewState) {
        when {
            state.photoUri != null -> {
                ImageLoader.load(binding.photo, state.photoUri)
            }
            state.photoUrl.isNullOrEmpty().not() -> {
                // The placeholder avatar uses the first character of name, or a blank one when the
                // name is empty.
                ImageLoader.load(binding.photo, state.photoUrl, (state.name.firstOrNull() ?: ' ').toDrawableAvatar(requireContext(), R.color.main))
            }
        }

        // Calling setText fires the watchers added in initInputText, so each render posts the
        // shown name and email back as text-changed actions.
        binding.inputName.setText(state.name)
        binding.inputEmail.setText(state.email)
    }

    override fun handleEvent(event: ProfileEditViewEvent) {
        // Deleting the account ends on the login screen. Finishing an edit ends in a back
        // navigation. The loader event only toggles the loading overlay.
        when (event) {
            is FinishEditingProfileEvent -> handleFinishEditingProfileEvent(event)
            is StartUploadFileEvent -> handleEditWithUploadImage(event)
            is ShowMessageEvent -> handleShowMessageEvent(event)
            is LoaderVisibility -> changeViewVisibility(
                true, binding.loading.root, event.isShow
            )
            is FinishDeleteAccountEvent -> LoginFragment.start(findNavController(), true)
            is OpenOldPasswordDialogEvent -> handleOpenOldPasswordDialogEvent(event)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // The base handling runs first, and then the result is passed to the picker, which started
        // the permission request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        filePickManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * EasyPermissions callbacks are passed straight on to the picker, which decides whether to go
     * on with picking.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        filePickManager.onPermissionsGranted(requestCode, perms)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        filePickManager.onPermissionsDenied(requestCode, perms)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results from the image picker come back here and are handed to FilePickManager, which
        // then calls onSelectedFiles.
        filePickManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onProgress(context: Context, uploadInfo: UploadInfo) {}

    /**
     * Only failure and success report back to the view model. Progress and completion callbacks
     * are ignored.
     */
    override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
        postAction(CompletedUploadedFileAction(isSuccess = false, serverResponse = null, throwable = exception))
    }

    override fun onCompleted(context: Context, uploadInfo: UploadInfo) {}

    override fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse) {
        postAction(CompletedUploadedFileAction(isSuccess = true, serverResponse = serverResponse, throwable = null))
    }

    override fun onCompletedWhileNotObserving() {}

    private fun initInputText() {
        binding.inputName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Sends every edit, including those made by setText in handleState, as the latest
                // full name text.
                postAction(NameTextChangedAction(s.toString()))
            }
        })

        binding.inputEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                postAction(EmailTextChangedAction(s.toString()))
            }
        })

        // The password field only acts as a button that opens the change-password screen.
        binding.inputPassword.setOnClickListener {
            ChangePasswordFragment.start(findNavController())
        }
    }

    /**
     * The dialogId is sent back with the entered password so the view model can match it to the
     * operation that asked for it.
     */
    private fun handleOpenOldPasswordDialogEvent(event: OpenOldPasswordDialogEvent) {
        CurrentPasswordDialog.show(childFragmentManager, event.title, event.hint) { oldPassword ->
            postAction(OldPasswordConfirmedAction(event.dialogId, oldPassword))
        }
    }

    private fun handleShowMessageEvent(event: ShowMessageEvent) {
        toast(event.text.buildCharSequence(requireContext()).toString())
    }

    private fun handleFinishEditingProfileEvent(event: FinishEditingProfileEvent) {
        // Tells the rest of the app to refresh the menu before leaving, so the changed profile
        // shows there.
        GlobalEventController.sendEvent(Event.UpdateMenu)
        requireActivity().onBackPressed()
    }

    private fun handleEditWithUploadImage(event: StartUploadFileEvent) {
        // A path that cannot be resolved becomes an empty string, so the upload list still holds
        // exactly one entry.
        val filePath = ContentUriUtils.getFilePath(requireContext(), event.fileUri).orEmpty()
        // Passes this fragment, which implements RequestObserverDelegate, together with the URL,
        // the single file path, the extra params and the form field name for the file.
        fileUploadManager.start(event.url, listOf(filePath), this, this, event.params, event.fileParameterName)
    }

    private fun setupClickListener() {
        binding.btnEditProfile.setOnClickListener {
            filePickManager.pickImage()
        }

        binding.btnSave.setOnClickListener {
            postAction(SaveButtonClickAction)
        }

        binding.btnChangePassword.setOnClickListener {
            ChangePasswordFragment.start(findNavController())
        }

        binding.btnDeleteAccount.setOnClickListener {
            showDialogConfirmDeleteAccount()
        }
    }

    private fun showDialogConfirmDeleteAccount() {
        // The dialog cannot be cancelled, so the user must choose one of the two buttons. Only the
        // positive button posts DeleteAccountClickAction.
        AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog_Alert).apply {
            setTitle(R.string.profile_edit_change_delete_account_dialog_title)
            setMessage(R.string.profile_edit_change_delete_account_dialog_message)
            setCancelable(false)
            setPositiveButton(R.string.profile_edit_change_delete_account_dialog_confirm) { dialog, _ ->
                postAction(DeleteAccountClickAction)
                dialog.dismiss()
            }
            setNegativeButton(R.string.scan_code_exists_device_dialog_button_cancel) { dialog, _ ->
                dialog.dismiss()
            }
        }.create().show()
    }

    private fun initFilePicker() {
        // Sends the first picked image to the view model and shows it at once, before any new
        // state arrives.
        filePickManager = FilePickManager(this, onSelectedFiles = { listImages ->
            postAction(SelectedImageAction(listImages.first()))
            ImageLoader.load(binding.photo, listImages.firstOrNull())
        })
    }
}
