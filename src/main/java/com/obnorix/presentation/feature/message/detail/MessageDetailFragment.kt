/*
 * Shows one message in an expanded bottom sheet. start() stores the message id in the arguments,
 * viewModelFactory passes it with the SavedStateHandle to the assisted factory that builds
 * MessageDetailViewModel, handleState renders each MessageDetailViewState into the binding, and
 * handleEvent opens links or asks for a menu refresh. Button taps travel the other way, as actions
 * sent through postAction.
 */
package com.obnorix.presentation.feature.message.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.obnorix.R
import com.obnorix.databinding.FragmentMessageDetailBinding
import com.obnorix.domain.model.vo.Event
import com.obnorix.other.GlobalEventController
import com.obnorix.other.Util
import com.obnorix.presentation.base.BaseBottomSheetFragment
import com.obnorix.presentation.base.applyTo
import com.obnorix.presentation.base.buildCharSequence
import com.obnorix.presentation.base.changeViewVisibility
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class MessageDetailFragment :
    BaseBottomSheetFragment<FragmentMessageDetailBinding, MessageDetailViewModel.Factory, MessageDetailViewModel, MessageDetailViewState, DeviceSettingsViewEvent, DeviceSettingsViewAction>() {

    override val viewModelClass: KClass<MessageDetailViewModel> = MessageDetailViewModel::class
    override fun isExpanded() = true

    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel {
        // The "id" key must match the one start() writes. Without arguments the view model
        // receives an empty id.
        return {
            viewModelAssistedFactory.create(
                it,
                arguments?.getString("id").orEmpty()
            )
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentMessageDetailBinding {
        return FragmentMessageDetailBinding.inflate(inflater, parent, false)
    }

    override fun setupView() {
        binding.btnOpenLink.setOnClickListener {
            postAction(ClickButtonOpenLinkAction)
        }
    }

    override fun handleState(state: MessageDetailViewState) {
        changeViewVisibility(
            isResumed,
            binding.loading.root,
            state.isLoading
        )

        with(binding.type) {
            text = state.type?.buildCharSequence(context)
            // The background changes only when a color is given, so a null color keeps whatever
            // background the badge had.
            state.typeColorResId?.let {
                setBackgroundResource(it)
            }

            // A null type leaves the text null and hides the badge.
            isVisible = state.type != null
        }

        // A null date skips the update, leaving the date view's earlier text.
        state.date?.applyTo(binding.date)

        // Null or empty titles hide the view and set it to an empty string.
        binding.title.isVisible = state.title.isNullOrEmpty().not()
        binding.title.text = state.title.orEmpty()

        state.html.applyTo(binding.message)

        binding.btnOpenLink.isVisible = state.isVisibleButtonLink

        // Sent on every state rendered, including loading ones, so each new state asks the menu to
        // refresh.
        GlobalEventController.sendEvent(Event.UpdateMenu)
    }

    override fun handleEvent(event: DeviceSettingsViewEvent) {
        // Any other event subtype matches no branch and is ignored.
        when (event) {
            is OpenWebLinkEvent -> Util.openUrlInBrowser(requireContext(), event.link)
            is UpdateMainMenuEvent -> GlobalEventController.sendEvent(Event.UpdateMenu)
        }
    }

    companion object {
        val ID = R.id.messageDetailFragment

        /**
         * Builds the sheet with the message id under "id", the key viewModelFactory reads, and
         * shows it over the given fragment.
         */
        fun start(fragment: Fragment, messageId: String) {
            MessageDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("id", messageId)
                }
            }.show(fragment)
        }
    }
}
