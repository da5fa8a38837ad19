/*
 * Base screen for fragments that pairs a view binding with a view model built through an injected
 * assisted factory. The binding lives from onCreateView to onDestroyView, and onViewCreated
 * connects the model's state and event streams to the subclass's handleState and handleEvent.
 * Error events are diverted to built-in toasts and an unauthorized-logout path. Lifecycle
 * callbacks are passed on to the model (resume, pause, stop). The fragment listens on the default
 * EventBus only while started, handing background events to the model and clearing notifications
 * when the model reports success.
 */
package com.obnorix.presentation.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.obnorix.R
import com.obnorix.domain.api.error.HttpCode
import com.obnorix.domain.usecase.auth.LogoutUseCase
import com.obnorix.presentation.feature.auth.login.LoginFragment
import com.obnorix.presentation.feature.message.push.Event
import com.obnorix.presentation.feature.message.push.NotificationHelper
import com.zeugmasolutions.localehelper.currentLocale
import dagger.hilt.android.internal.managers.FragmentComponentManager
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlin.reflect.KClass
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment<
        VB : ViewBinding,
        VMAF : ViewModelAssistedFactory<VM>,
        VM : BaseViewModel<VS, VE, VA>,
        VS : ViewState,
        VE : ViewEvent,
        VA : ViewAction> : Fragment() {

    /**
     * Injected in onAttach; viewModelFactory() requires it to be a BaseViewModelAssistedFactory
     * unless a subclass overrides that method.
     */
    @Inject
    protected lateinit var viewModelAssistedFactory: VMAF

    @Inject
    lateinit var notificationHelper: NotificationHelper

    protected abstract val viewModelClass: KClass<VM>

    @Inject
    protected lateinit var logoutUseCase: LogoutUseCase

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var viewBinding: VB? = null

    val activityLauncher: BaseActivityResult<Intent, ActivityResult> = BaseActivityResult.registerActivityForResult(this)

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    protected val binding: VB
        get() = viewBinding ?: throw IllegalStateException("ViewBinding is not initialized")

    /**
     * Built on first access, normally from onViewCreated, after onAttach has injected the factory;
     * the provider scopes it to this fragment, so a new view reuses the same instance.
     */
    private val viewModel: VM by lazy {
        ViewModelProvider(this, ViewModelFactory(this, null, viewModelFactory()))
            .get(viewModelClass.java)
    }

    protected abstract fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected once, from the host activity's component, as Hilt's generated base would.
        if (!::viewModelAssistedFactory.isInitialized) hiltInject(FragmentComponentManager(this).generatedComponent())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewBinding = createViewBinding(inflater, container)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so
        // re-adding them for each new view does not duplicate them.
        viewModel.stateData.observe(viewLifecycleOwner, { handleState(it) })
        // Every ErrorViewEvent is handled here and never reaches the subclass's handleEvent.
        viewModel.eventData.observe(viewLifecycleOwner, {
            when (it) {
                is ErrorViewEvent -> handleError(it)
                else -> handleEvent(it)
            }
        })
        setupView()
        // Called last, once the observers and the views are in place.
        viewModel.onObserve()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so bus events reach this screen only while it is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewActive()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewPause()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        viewModel.onViewStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment itself stays
        // alive, for example on the back stack.
        viewBinding = null
    }

    /**
     * The type check runs only when the returned lambda is invoked to create the model, so a
     * mismatched factory fails at first viewModel access, not here.
     */
    @CallSuper
    protected open fun viewModelFactory(): (SavedStateHandle) -> ViewModel = { savedState: SavedStateHandle ->
        if (viewModelAssistedFactory is BaseViewModelAssistedFactory<*>) {
            (viewModelAssistedFactory as BaseViewModelAssistedFactory<*>).create(savedState)
        } else {
            throw IllegalStateException("viewModelFactory() should be overridden as viewModelAssistedFactory is not BaseViewModelAssistedFactory")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEventBus(event: Event) {
        logI("Received event bus: ${event.entityId}")
        // When the model answers true and the event carries a notificationId, two notifications
        // are removed: the one whose id is the hash of entityId and the one whose id is
        // notificationId converted to Int.
        viewModel.onBackgroundEvent(event) { response ->
            if (response) {
                event.notificationId?.let {
                    notificationHelper.delete(event.entityId.orEmpty().hashCode())
                }
                event.notificationId?.let { n ->
                    notificationHelper.delete(n.toInt())
                }
            }
        }
    }

    protected abstract fun setupView()
    protected abstract fun handleState(state: VS)
    protected abstract fun handleEvent(event: VE)

    @CallSuper
    override fun setArguments(args: Bundle?) {
        // Example: args {id=5} become {id=5, bundleArgs={id=5}}, so each key is readable directly
        // and the whole original bundle sits under BUNDLE_ARGS; null is passed through unchanged.
        args?.let {
            super.setArguments(Bundle(args).apply {
                putBundle(BUNDLE_ARGS, args)
            })
        } ?: super.setArguments(null)
    }

    private fun handleError(errorEvent: ErrorViewEvent) {
        // Only HTTP errors with HttpCode.UNAUTHORIZE start logout; every other error shows a short
        // toast.
        when (errorEvent) {
            is ErrorHttpEvent -> {
                if (errorEvent.code == HttpCode.UNAUTHORIZE)
                    performUnauthorized(errorEvent.message)
                else
                    Toast.makeText(context, errorEvent.message.buildCharSequence(requireContext()), Toast.LENGTH_SHORT).show()
            }
            is ErrorMessageEvent -> {
                Toast.makeText(context, errorEvent.message.buildCharSequence(requireContext()), Toast.LENGTH_SHORT).show()
            }
            ErrorInternetConnectionEvent -> {
                Toast.makeText(context, getString(R.string.error_internet_connection), Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun setLanguage(locale: Locale) {
        (activity as? BaseActivity<*, *, *, *, *>)?.updateLocale(locale)
    }

    /**
     * Falls back to Locale.ENGLISH when the host activity is not a BaseActivity.
     */
    val language: Locale
        get() = (activity as? BaseActivity<*, *, *, *, *>)?.currentLocale ?: Locale.ENGLISH

    /**
     * Cast to view model
     */
    fun <T : Any> castViewModel(kClass: KClass<T>): T? {
        // The isInstance check guards the unchecked cast, so a mismatched type yields null instead
        // of an exception; the call also creates the view model if it does not exist yet.
        return if (kClass.isInstance(viewModel)) viewModel as T
        else null
    }

    /**
     * Cast to view model
     */
    inline fun <reified T : Any> castViewModel(): T? {
        return castViewModel(T::class)
    }

    /**
     * Function for setting a new [action] in the Interaction
     * with [ViewModel].
     *
     * @param action Some action
     */
    fun postAction(action: VA) {
        viewModel.onViewAction(action)
    }

    private fun performUnauthorized(message: Text) {
        Toast.makeText(context, message.buildCharSequence(requireContext()), Toast.LENGTH_SHORT).show()
        // Looked up now, while the fragment is attached, because the logout callback may run after
        // the view is gone.
        val navController = findNavController()

        logoutUseCase.perform(MainScope()) {
            // Opens login only if it is not already the current destination, so no second login
            // screen is stacked.
            if (navController.currentDestination?.id != LoginFragment.ID) LoginFragment.start(navController, true)
        }
    }

}
