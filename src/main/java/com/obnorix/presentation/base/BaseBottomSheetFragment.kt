/*
 * Provides a base for bottom-sheet dialogs that pair a view binding supplied by a subclass with a
 * view model, and react to the view model's state and events. The factory is injected in onAttach
 * and the binding is inflated in onCreateView. onViewCreated then creates the view model lazily,
 * observes its state and event data, and calls setupView and then onObserve. onResume reports the
 * view as active, and onDestroyView drops the binding. Error events become toasts here, while
 * other events and states go to the subclass, and user actions reach the view model through
 * postAction.
 */
package com.obnorix.presentation.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obnorix.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject
import kotlin.reflect.KClass

@OptIn(ExperimentalStdlibApi::class)
abstract class BaseBottomSheetFragment<
        VB : ViewBinding,
        VMAF : ViewModelAssistedFactory<VM>,
        VM : BaseViewModel<VS, VE, VA>,
        VS : ViewState,
        VE : ViewEvent,
        VA : ViewAction
        > : BottomSheetDialogFragment() {

    private var viewBinding: VB? = null


    @Inject
    protected lateinit var viewModelAssistedFactory: VMAF

    // Built on first read with the lambda from viewModelFactory() and kept by a ViewModelProvider
    // scoped to this fragment, keyed by viewModelClass; the first read happens in onViewCreated,
    // so the factory must already be injected by then.
    private val viewModel: VM by lazy {
        ViewModelFactory(this, null, viewModelFactory()).let { factory ->
            ViewModelProvider(this, factory)[viewModelClass.java]
        }
    }

    protected val binding get() = checkNotNull(viewBinding) { "ViewBinding is not initialized" }

    private lateinit var behavior: BottomSheetBehavior<FrameLayout>

    // Remembers the last setDraggable value so it still applies when set before the sheet behavior
    // exists; initBottomSheetBehavior copies it on setup and again on each state change.
    private var isDraggableDialog = true

    protected open fun setDraggable(isEnable: Boolean) {
        isDraggableDialog = isEnable
        (dialog as BottomSheetDialog?)?.behavior?.isDraggable = isEnable
    }

    // Every subclass gets the base class's simple name as its fragment tag unless it overrides
    // this.
    protected open fun tag() = BaseBottomSheetFragment::class.simpleName.orEmpty()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected once, from the host activity's component, as Hilt's generated base would.
        if (!::viewModelAssistedFactory.isInitialized) hiltInject(FragmentComponentManager(this).generatedComponent())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = createViewBinding(inflater, container)
        return requireNotNull(viewBinding).root
    }

    fun show(fragment: Fragment) {
        val tag = tag()
        super.show(fragment.childFragmentManager, tag)
    }

    fun show(activity: FragmentActivity) {
        val tag = tag()
        super.show(activity.supportFragmentManager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di -> initBottomSheetBehavior(di as BottomSheetDialog) }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before setupView and onObserve, so anything the view model posts
        // in response is delivered; events that are ErrorViewEvent are handled here and never
        // reach handleEvent.
        viewModel.stateData.observe(viewLifecycleOwner) { viewState -> handleState(viewState) }
        viewModel.eventData.observe(viewLifecycleOwner) { viewEvent ->
            when (viewEvent) {
                is ErrorViewEvent -> handleError(viewEvent)
                else -> handleEvent(viewEvent)
            }
        }
        setupView()
        viewModel.onObserve()


    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewActive()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws until the next onCreateView.
        viewBinding = null
    }

    // Keeps a copy of the original arguments nested under "bundleArgs".
    override fun setArguments(args: Bundle?) {
        // Null stays null; otherwise the new bundle copies every key and also nests the original,
        // so {id=5} becomes {id=5, bundleArgs={id=5}}.
        val wrappedArgs: Bundle? = args?.let {
            Bundle(args).apply { putBundle("bundleArgs", args) }
        }
        super.setArguments(wrappedArgs)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> castViewModel(kClass: KClass<T>): T? {
        return if (kClass.isInstance(viewModel)) viewModel as T else null
    }

    inline fun <reified T : Any> castViewModel(): T? = castViewModel(T::class)

    private fun handleError(viewEvent: ErrorViewEvent) {
        when (viewEvent) {
            is ErrorHttpEvent -> {
                // An HTTP 401 goes to performUnauthorized instead of a toast; any other code shows
                // the event's message.
                when (viewEvent.code) {
                    401 -> performUnauthorized()
                    else -> Toast.makeText(
                        context,
                        viewEvent.message.buildCharSequence(requireContext()),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            is ErrorMessageEvent -> {
                Toast.makeText(
                    context,
                    viewEvent.message.buildCharSequence(requireContext()),
                    Toast.LENGTH_SHORT
                ).show()
            }
            ErrorInternetConnectionEvent -> {
                Toast.makeText(
                    context,
                    getString(R.string.error_internet_connection),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun viewModelFactory(): (SavedStateHandle) -> ViewModel {
        // The default works only when the injected factory is a BaseViewModelAssistedFactory,
        // which then creates the view model from the SavedStateHandle; otherwise the lambda throws
        // when the provider first calls it, so subclasses with other factories must override this.
        return {
            (viewModelAssistedFactory as? BaseViewModelAssistedFactory<*>)?.create(it)
                ?: error("viewModelFactory() should be overridden as viewModelAssistedFactory is not BaseViewModelAssistedFactory")
        }
    }

    @Suppress("unused")
    protected inline fun <reified T : Any> castSharedViewModel(): Lazy<T?> = unsafeLazy {
        // The parent fragment is tried first. If it is missing, is not a BaseFragment, or its view
        // model is not a T, the elvis falls through to the host activity. The result is null when
        // neither matches.
        parentFragment?.let { parentFragment ->
            if (parentFragment is BaseFragment<*, *, *, *, *, *>) {
                parentFragment.castViewModel(T::class)
            } else {
                null
            }
        } ?: activity?.let { activity ->
            if (activity is BaseActivity<*, *, *, *, *>) {
                activity.castViewModel(T::class)
            } else {
                null
            }
        }
    }

    protected fun postAction(action: VA) {
        viewModel.onViewAction(action)
    }

    private fun performUnauthorized() {}

    protected abstract fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    protected abstract val viewModelClass: KClass<VM>

    protected abstract fun setupView()

    protected abstract fun handleState(state: VS)

    protected abstract fun handleEvent(event: VE)

    protected abstract fun isExpanded(): Boolean

    private fun initBottomSheetBehavior(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.findViewById<FrameLayout?>(com.obnorix.R.id.design_bottom_sheet)
            ?.let { frameLayout ->
                behavior = BottomSheetBehavior.from(frameLayout)
                if (isExpanded()) {
                    // The sheet is set to the window height minus a margin of 50 passed through
                    // toPx; for a 2000 px window and a 150 px margin, it gets 1850 px.
                    val margin = 50.toPx
                    val windowHeight = getWindowHeight()
                    frameLayout.layoutParams = frameLayout.layoutParams.apply {
                        height = windowHeight - margin
                    }
                    behavior.apply {
                        isDraggable = isDraggableDialog
                        // Opening fully with a peek height of 0 leaves the collapsed state empty,
                        // so the callback closes the dialog once a drag reaches it.
                        state = BottomSheetBehavior.STATE_EXPANDED
                        peekHeight = 0
                        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                            override fun onStateChanged(bottomSheet: View, newState: Int) {
                                behavior.isDraggable = isDraggableDialog
                                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                    dismiss()
                                }
                            }

                            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                        })
                    }
                }
            }
    }

    private fun getWindowHeight(): Int {
        val displayMetrics = DisplayMetrics()
        // Reads the host activity's default display, so requireActivity throws if the fragment is
        // detached.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    override fun getTheme(): Int = R.style.AppTheme_Dialog_BottomSheet
}
