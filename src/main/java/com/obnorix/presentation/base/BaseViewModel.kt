package com.obnorix.presentation.base

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import com.obnorix.domain.api.error.ErrorHelper
import com.obnorix.presentation.feature.message.push.Event

/**
 * Subclasses publish state through stateLiveData and one-shot events through eventLiveData;
 * arguments are read back from savedStateHandle.
 */
abstract class BaseViewModel<VS : ViewState, VE : ViewEvent, VA : ViewAction>(protected val savedStateHandle: SavedStateHandle) :
    ViewModel() {

    // LiveData holding the current view state.
    val stateLiveData = MutableLiveData<VS>()

    // EventLiveData to post view events (supports only one observer).
    protected val eventLiveData: MutableLiveData<VE> = EventLiveData()

    // Exposed LiveData for observing state and events.
    val stateData: LiveData<VS>
        get() = stateLiveData

    val eventData: LiveData<VE>
        get() = eventLiveData

    /** Returns the current bundle of arguments. */
    fun getArguments(): Bundle? {
        // Returns null when nothing is stored under the "bundleArgs" key.
        return savedStateHandle["bundleArgs"]
    }

    /**
     * Provides lazily initialized navigation arguments.
     */
    inline fun <reified Args : NavArgs> navArgs() = NavArgsLazy(Args::class) {
        // NavArgsLazy defers this block, so a missing bundle only throws when the args are first
        // read.
        getArguments() ?: throw IllegalStateException("ViewModel $this has null arguments")
    }

    /**
     * Called when the state is observed.
     */
    open fun onObserve() {
    }

    /**
     * Called when the view is active. Intended for overriding in child classes.
     */
    open fun onViewActive() {
    }

    /**
     * Called when the view is paused. Intended for overriding in child classes.
     */
    open fun onViewPause() {
    }

    /**
     * Called when the view is stopped. Intended for overriding in child classes.
     */
    open fun onViewStop() {
    }

    /**
     * Called when a background event is received. The default reports it as not handled, so its
     * notification stays.
     * @param event The background event to handle.
     * @param callback Told whether the event was handled; true clears its notification.
     */
    open fun onBackgroundEvent(event: Event, callback: (Boolean) -> Unit = {}) = callback(false)

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Handles view actions. Intended for overriding in child classes.
     */
    open fun onViewAction(action: VA) {
    }

    /**
     * Posts an event to the view.
     * @param event The event to post.
     */
    fun postEvent(event: VE) {
        // This is LiveData.setValue, so it must run on the main thread. A second event posted
        // before the first is observed is queued, not dropped.
        eventLiveData.value = event
    }

    /**
     * Posts error events based on the provided error.
     * @param error The error to handle.
     */
    fun postError(error: Throwable) {
        ErrorHelper.handleErrorEvent(
            throwable = error,
            action = { event ->
                eventLiveData.value = event as VE
            }
        )
    }

    /**
     * Posts an error message event to the view.
     * @param message The error message to display.
     */
    protected fun postError(message: Text) {
        eventLiveData.value = ErrorMessageEvent(message = message) as VE
    }

    /**
     * Posts an error message event to the view. Alias for [postError].
     * @param message The message to display.
     */
    fun postMessage(message: Text) {
        // This posts the same ErrorMessageEvent as postError(Text), so observers cannot tell a
        // message from an error.
        eventLiveData.value = ErrorMessageEvent(message = message) as VE
    }
}
