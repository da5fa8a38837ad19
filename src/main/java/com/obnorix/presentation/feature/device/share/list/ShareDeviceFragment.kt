/*
 * A bottom sheet for inviting another user to a device by email: it collects the email, a role and
 * an unlock type, and lists the users who already have access. User input becomes actions sent
 * through postAction. The view model answers with states, which handleState draws, and with
 * one-off events, which handleEvent handles. The device id reaches the view model through the
 * assisted factory, read from the "device_id" argument that start writes and
 * ShareDeviceFragmentArgs reads. A global event listener set up in onCreate asks for a reload when
 * access changes elsewhere.
 */
package com.obnorix.presentation.feature.device.share.list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnorix.R
import com.obnorix.databinding.FragmentDeviceShareBinding
import com.obnorix.domain.model.dto.access.Access
import com.obnorix.domain.model.dto.access.Role
import com.obnorix.domain.model.vo.Event
import com.obnorix.other.GlobalEventController
import com.obnorix.other.extensions.getColor
import com.obnorix.presentation.base.BaseBottomSheetFragment
import com.obnorix.presentation.base.changeViewVisibility
import com.obnorix.presentation.feature.device.share.access.AccessDeviceFragment
import com.obnorix.presentation.feature.device.share.list.adapter.InviteUserAdapter
import com.obnorix.presentation.feature.device.share.list.adapter.InviteUserDiffUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShareDeviceFragment :
    BaseBottomSheetFragment<FragmentDeviceShareBinding, ShareDeviceViewModel.Factory, ShareDeviceViewModel, ShareDeviceViewState, ShareDeviceViewEvent, ShareDeviceViewAction>() {
    companion object {
        val ID = R.id.deviceShareFragment

        /**
         * The bundle key must match the one ShareDeviceFragmentArgs.fromBundle reads, or reading
         * args.deviceId throws IllegalArgumentException.
         */
        fun start(fragment: Fragment, deviceId: String) {
            ShareDeviceFragment().apply {
                arguments = bundleOf("device_id" to deviceId)
            }.show(fragment)
        }
    }

    override val viewModelClass = ShareDeviceViewModel::class
    private val args: ShareDeviceFragmentArgs by navArgs()
    private val userInviteAdapter = InviteUserAdapter()

    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel {
        // The lambda reads args only when the view model is built, so the fragment's arguments
        // must be in place by then.
        return { viewModelAssistedFactory.create(it, args.deviceId) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance: any Event.UpdateAccess posts RefreshDataAction
        // and ignores every other event type.
        setupEventReceiver()
    }

    override fun isExpanded(): Boolean {
        return true
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentDeviceShareBinding {
        return FragmentDeviceShareBinding.inflate(inflater, parent, false)
    }

    override fun setupView() {
        setupListener()
        initRecyclerView()
    }

    override fun handleState(state: ShareDeviceViewState) {
        binding.loading.root.changeViewVisibility(isResumed, state.isLoading)
        binding.groupCanShare.changeViewVisibility(isResumed, state.canShareDevice)
        binding.groupUnlockCount.visibility = if (state.isVisibleUnlockCount) View.VISIBLE else View.GONE
        // toMutableList hands the adapter its own copy, and the diff callback from
        // initRecyclerView works out which rows changed.
        userInviteAdapter.setDiffNewData(state.accessUserList.toMutableList())
        state.deviceName.applyTo(binding.subtitle)
        state.email.applyTo(binding.inputUserEmail)
        // The radio groups are checked again on every state; RadioGroup.check with the id already
        // checked does not call the listener, so the loop of state to action to state stops after
        // one pass.
        changeRoleRadioGroup(state.role)
        changeUnlockRadioGroup(state.unlock)
    }

    override fun handleEvent(event: ShareDeviceViewEvent) {
        when (event) {
            is EnableSendInviteButtonEvent -> {
                binding.buttonSendInvite.isEnabled = event.isEnable
            }
            is OpenEditAccessToDeviceEvent -> {
                handleOpenEditAccessToDeviceEvent(event)
            }
        }
    }

    private fun handleOpenEditAccessToDeviceEvent(event: OpenEditAccessToDeviceEvent) {
        AccessDeviceFragment.start(this, event.accessId)
    }

    private fun changeRoleRadioGroup(role: Role) {
        binding.apply {
            // Any role other than GUEST, not only ADMIN, shows the admin button as selected.
            when (role) {
                Role.GUEST -> {
                    guestRoleRadioButton.setTextColor(getColor(R.color.gray_900))
                    adminRoleRadioButton.setTextColor(getColor(R.color.gray_600))
                    roleRadioGroup.check(R.id.guest_role_radio_button)
                }
                else -> {
                    guestRoleRadioButton.setTextColor(getColor(R.color.gray_600))
                    adminRoleRadioButton.setTextColor(getColor(R.color.gray_900))
                    roleRadioGroup.check(R.id.admin_role_radio_button)
                }
            }
        }
    }

    private fun changeUnlockRadioGroup(unlock: Access.UnlockType) {
        binding.apply {
            // Unlock types other than ONCE and MANY leave the group and text colours as they were.
            when (unlock) {
                Access.UnlockType.ONCE -> {
                    onceUnlockRadioButton.setTextColor(getColor(R.color.gray_900))
                    manyUnlockRadioButton.setTextColor(getColor(R.color.gray_600))
                    unlockCountRadioGroup.check(R.id.once_unlock_radio_button)
                }
                Access.UnlockType.MANY -> {
                    onceUnlockRadioButton.setTextColor(getColor(R.color.gray_600))
                    manyUnlockRadioButton.setTextColor(getColor(R.color.gray_900))
                    unlockCountRadioGroup.check(R.id.many_unlock_radio_button)
                }
                else -> {}
            }
        }
    }

    private fun setupListener() = binding.apply {
        inputUserEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Sends the full current text after each edit, so the view model always holds the
                // latest email.
                postAction(OnChangeEmailAction(s.toString()))
            }
        })
        buttonSendInvite.setOnClickListener {
            postAction(ClickSendInviteAction)
        }
        // An unknown id, such as -1 after the group is cleared, falls back to GUEST.
        roleRadioGroup.setOnCheckedChangeListener { _, checkId: Int ->
            val selected = when (checkId) {
                R.id.guest_role_radio_button -> Role.GUEST
                R.id.admin_role_radio_button -> Role.ADMIN
                else -> Role.GUEST
            }

            postAction(OnSelectRoleAction(selected))
        }

        // As with the role group, an unknown id falls back to ONCE.
        unlockCountRadioGroup.setOnCheckedChangeListener { _, checkId: Int ->
            val selected = when (checkId) {
                R.id.once_unlock_radio_button -> Access.UnlockType.ONCE
                R.id.many_unlock_radio_button -> Access.UnlockType.MANY
                else -> Access.UnlockType.ONCE
            }

            postAction(OnSelectUnlockTypeAction(selected))
        }
    }

    private fun initRecyclerView() = binding.apply {
        // The diff callback must be in place before handleState calls setDiffNewData.
        userInviteAdapter.setDiffCallback(InviteUserDiffUtil())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = userInviteAdapter
        // The clicked position is mapped back to its item. When the view model answers with
        // OpenEditAccessToDeviceEvent, handleEvent opens AccessDeviceFragment for that access id.
        userInviteAdapter.setOnItemClickListener { _, _, position ->
            postAction(ClickOnUserListAction(userInviteAdapter.getItem(position)))
        }
    }

    private fun setupEventReceiver() {
        GlobalEventController(this).setOnEventListener {
            when (it) {
                is Event.UpdateAccess -> {
                    postAction(RefreshDataAction)
                }
                else -> {}
            }
        }
    }
}
