/*
 * Generic base screen that ties a view binding, a view model and Hilt injection together. onCreate
 * injects, inflates the binding, subscribes handleState and handleEvent to the view model's
 * LiveData, then calls setupView and onObserve. Later lifecycle callbacks forward resume, pause
 * and stop to the view model. While started, the activity receives EventBus Event posts on the
 * main thread, and postAction passes user actions to the view model.
 */
package com.obnorix.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.obnorix.presentation.feature.message.push.Event
import com.obnorix.presentation.feature.message.push.NotificationHelper
import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject
import kotlin.reflect.KClass
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * VS, VE and VA bind the view model's state, event and action types to the handlers and postAction
 * below, so a mismatched subclass will not compile.
 */
abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel<VS, VE, VA>, VS : ViewState, VE : ViewEvent, VA : ViewAction> :
    LocaleAwareCompatActivity(), GeneratedComponentManagerHolder {
    /**
     * Lazy, so the component manager is built on the first generatedComponent call, which onCreate
     * makes before anything else.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var viewBinding: VB? = null
    /**
     * True only between onResume and onPause.
     */
    private var isActive = false
    private lateinit var viewModel: VM

    /**
     * Throws when read before onCreate has inflated the binding.
     */
    protected val binding get() = viewBinding ?: throw IllegalStateException("ViewBinding is not initialized")
    protected fun isActive() = isActive
    /**
     * Registered while the property initializes during construction, because AndroidX only allows
     * registering result launchers before the activity reaches STARTED.
     */
    protected val activityLauncher = BaseActivityResult
        .registerActivityForResult(this)

    @Inject
    lateinit var notificationHelper: NotificationHelper

    protected abstract fun createViewBinding(inflater: LayoutInflater): VB
    protected abstract fun getViewModel(): VM
    protected abstract fun setupView()
    protected abstract fun handleState(state: VS)
    protected abstract fun handleEvent(event: VE)

    // As Hilt's generated activity base: the activity component, parent of its fragments' ones.
    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    // Lets by viewModels() build @HiltViewModel view models from the component.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so injected fields such as notificationHelper are
        // set before the superclass's creation work runs.
        hiltInject(generatedComponent())
        super.onCreate(savedInstanceState)
        viewBinding = createViewBinding(LayoutInflater.from(this))
        setContentView(viewBinding?.root)

        viewModel = getViewModel()
        // LiveData holds values back until the activity is started, so setupView below always runs
        // before the first handleState or handleEvent call.
        viewModel.stateData.observe(this, { state ->
            handleState(state)
        })

        viewModel.eventData.observe(this) { event ->
            handleEvent(event)
        }

        setupView()
        // Called last, so the view model starts only once observers and views exist.
        viewModel.onObserve()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop to keep registration balanced, since EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        isActive = true
        viewModel.onViewActive()
    }

    override fun onPause() {
        super.onPause()
        isActive = false
        viewModel.onViewPause()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        viewModel.onViewStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEventBus(event: Event) {
        // The view model answers through the Boolean callback; notifications are removed only on
        // true, and both removals also require a non-null notificationId.
        viewModel.onBackgroundEvent(event) {
            if (it) {
                event.notificationId?.run {
                    notificationHelper.delete((event.entityId ?: "").hashCode())
                }
                event.notificationId?.run {
                    notificationHelper.delete(this)
                }
            }
        }
    }

    /**
     * Returns the view model typed as T when it is an instance of kClass, otherwise null; the
     * isInstance check means the cast cannot fail.
     */
    fun <T : Any> castViewModel(kClass: KClass<T>): T? {
        return if (kClass.isInstance(viewModel))
            viewModel as T?
        else
            null
    }

    /**
     * Reified so callers can write castViewModel<SomeViewModel>() without passing a KClass.
     */
    inline fun <reified T : Any> castViewModel(): T? {
        return castViewModel(T::class)
    }

    protected fun postAction(action: VA) {
        viewModel.onViewAction(action)
    }
}
