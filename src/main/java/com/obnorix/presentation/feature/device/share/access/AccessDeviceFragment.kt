/*
 * Shows a bottom sheet for one shared access. The user picks a role and an unlock type, sees the
 * invited users, and can either save or close the access. Clicks and radio changes become actions
 * posted to AccessDeviceViewModel. Each new AccessDeviceViewState is drawn again in full by
 * handleState. Both result events broadcast Event.UpdateAccess through GlobalEventController and
 * then dismiss the sheet.
 */
package com.obnorix.presentation.feature.device.share.access

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnorix.R
import com.obnorix.databinding.FragmentDeviceAccessBinding
import com.obnorix.domain.model.dto.access.Access
import com.obnorix.domain.model.dto.access.Role
import com.obnorix.domain.model.vo.Event
import com.obnorix.other.GlobalEventController
import com.obnorix.other.extensions.getColor
import com.obnorix.presentation.base.BaseBottomSheetFragment
import com.obnorix.presentation.base.changeViewVisibility
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.feature.device.share.list.adapter.InviteUserAdapter
import com.obnorix.presentation.feature.device.share.list.adapter.InviteUserDiffUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class AccessDeviceFragment : BaseBottomSheetFragment<
        FragmentDeviceAccessBinding,
        AccessDeviceViewModel.Factory,
        AccessDeviceViewModel,
        AccessDeviceViewState,
        AccessDeviceViewEvent,
        AccessDeviceViewAction>() {

    companion object {
        val ID = R.id.deviceAccessFragment

        /**
         * Opens the sheet directly, without navigation. navArgs reads the fragment arguments, so
         * the "access_id" key must match the argument name that AccessDeviceFragmentArgs expects.
         */
        fun start(fragment: Fragment, accessId: kotlin.String) =
            AccessDeviceFragment().apply {
                arguments = bundleOf("access_id" to accessId)
            }.show(fragment)
    }

    private val args: AccessDeviceFragmentArgs by navArgs()

    /**
     * One adapter per fragment instance, filled only through diff updates in handleState.
     */
    private val userAdapter: InviteUserAdapter = InviteUserAdapter()

    override val viewModelClass: KClass<AccessDeviceViewModel>
        get() = AccessDeviceViewModel::class

    /**
     * The access id is read from the arguments only when this lambda runs. It is then passed to
     * the assisted factory together with the SavedStateHandle.
     */
    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel = {
        viewModelAssistedFactory.create(it, args.accessId)
    }

    override fun isExpanded() = true

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentDeviceAccessBinding = FragmentDeviceAccessBinding
        .inflate(inflater, parent, false)

    override fun setupView() {
        setupListener()
        initRecyclerView()
    }

    /**
     * Every field is applied from the state on each call, so the view reflects the latest state
     * with no stored UI flags.
     */
    override fun handleState(state: AccessDeviceViewState) {
        changeViewVisibility(isResumed, binding.loading.root, state.isLoading, false)
        binding.groupUnlockCount.isVisible = state.isVisibleUnlockCount
        // The user list is copied into a new mutable list, so the adapter does not hold the
        // state's own list.
        userAdapter.setDiffNewData(state.userList.toMutableList())
        state.deviceName.applyTo(binding.subtitle)
        textCloseAccessButton(state.deviceName).applyTo(binding.buttonCloseAccess)
        changeRoleRadioGroup(state.role)
        changeUnlockRadioGroup(state.unlock)
    }

    /**
     * Saving and closing have the same effect on screen: a global refresh of access data, then
     * dismissal.
     */
    override fun handleEvent(event: AccessDeviceViewEvent) {
        when (event) {
            is OnSavedNewAccessParamsEvent -> handleOnSavedNewAccessParamsEvent()
            is OnClosedAccessToDeviceEvent -> handleOnClosedAccessToDeviceEvent()
        }
    }

    private fun handleOnClosedAccessToDeviceEvent() {
        GlobalEventController.sendEvent(Event.UpdateAccess)
        dismiss()
    }

    private fun handleOnSavedNewAccessParamsEvent() {
        GlobalEventController.sendEvent(Event.UpdateAccess)
        dismiss()
    }

    /**
     * Only GUEST selects the guest button. Any other role, such as ADMIN, selects the admin
     * button. The selected option gets the darker gray_900 text and the other gets gray_600.
     */
    private fun changeRoleRadioGroup(role: Role) {
        when (role) {
            Role.GUEST -> {
                binding.apply {
                    guestRoleRadioButton.setTextColor(getColor(R.color.gray_900))
                    adminRoleRadioButton.setTextColor(getColor(R.color.gray_600))
                    roleRadioGroup.check(R.id.guest_role_radio_button)
                }
            }

            else -> {
                binding.apply {
                    guestRoleRadioButton.setTextColor(getColor(R.color.gray_600))
                    adminRoleRadioButton.setTextColor(getColor(R.color.gray_900))
                    roleRadioGroup.check(R.id.admin_role_radio_button)
                }
            }
        }
    }

    /**
     * Unlock types other than ONCE and MANY leave the group and its text colors unchanged.
     */
    private fun changeUnlockRadioGroup(unlock: Access.UnlockType) {
        when (unlock) {
            Access.UnlockType.ONCE -> {
                binding.apply {
                    onceUnlockRadioButton.setTextColor(getColor(R.color.gray_900))
                    manyUnlockRadioButton.setTextColor(getColor(R.color.gray_600))
                    unlockCountRadioGroup.check(R.id.once_unlock_radio_button)
                }
            }

            Access.UnlockType.MANY -> {
                binding.apply {
                    onceUnlockRadioButton.setTextColor(getColor(R.color.gray_600))
                    manyUnlockRadioButton.setTextColor(getColor(R.color.gray_900))
                    unlockCountRadioGroup.check(R.id.many_unlock_radio_button)
                }
            }

            else -> {}
        }
    }

    /**
     * RadioGroup.check in handleState also triggers these listeners when the checked id changes.
     * So drawing a new role or unlock type posts that same value back as an action.
     */
    private fun setupListener() {
        binding.buttonCloseAccess.setOnClickListener { postAction(OnClickCloseAccessAction) }
        binding.buttonConfirm.setOnClickListener { postAction(OnClickConfirmAction) }
        // Any checked id other than the admin button maps to GUEST, including -1 when the group is
        // cleared.
        binding.roleRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            val role = if (checkedId == R.id.admin_role_radio_button) Role.ADMIN else Role.GUEST
            postAction(OnSelectRoleAction(role))
        }
        // Any checked id other than the many button maps to ONCE.
        binding.unlockCountRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            val unlockType =
                if (checkedId == R.id.many_unlock_radio_button) Access.UnlockType.MANY else Access.UnlockType.ONCE
            postAction(OnSelectUnlockTypeAction(unlockType))
        }
    }

    private fun initRecyclerView() {
        userAdapter.setDiffCallback(InviteUserDiffUtil())
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = userAdapter
        }
    }


    /**
     * Builds the close button label as the localized prefix in the main color, a plain space, then
     * the device name in black. For a device named Gate, this gives the colored prefix, " " with
     * no span, and a black "Gate".
     */
    private fun textCloseAccessButton(deviceName: Text): Text = with(SpannableStringBuilder()) {
        val closeAccessSpan = ForegroundColorSpan(getColor(R.color.main))
        append(
            getString(R.string.device_access_close_access_to),
            closeAccessSpan,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The separator has no span, so it keeps the button's default text color.
        append(" ")

        val nameSpan = ForegroundColorSpan(Color.BLACK)
        // Inside let, this still refers to the SpannableStringBuilder from with, so the whole
        // styled label is wrapped as Text.String and not only the name.
        deviceName.buildCharSequence(requireContext()).apply {
            append(this, nameSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.let {
            Text.String(this)
        }
    }

}
