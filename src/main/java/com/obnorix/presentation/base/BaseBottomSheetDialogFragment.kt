/*
 * Provides a base for bottom-sheet dialogs that inflate their content through a view binding
 * supplied by a subclass, and can close themselves when a given lifecycle is destroyed. After
 * registerLifecycle adds the sheet as an observer, that lifecycle's ON_DESTROY event calls
 * dismiss. Once the dialog is shown, its show listener finds the sheet's frame. When isExpanded()
 * is true, it opens the sheet fully with no peek height, so dragging the sheet down to collapsed
 * dismisses it. setDraggable works only after that listener has set the behavior.
 */
package com.obnorix.presentation.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obnorix.R

abstract class BaseBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment(),
    LifecycleObserver {
    /**
     * Holds the base class's simple name, so every subclass is shown under the same fragment tag
     * unless it overrides tag().
     */
    private val TAG = BaseBottomSheetDialogFragment::class.java.simpleName

    private var viewBinding: VB? = null
    /**
     * Assigned only in initBottomSheetBehavior, after the dialog is shown and its sheet frame is
     * found; reading it before then throws.
     */
    private lateinit var behavior: BottomSheetBehavior<FrameLayout>

    protected val binding get() = checkNotNull(viewBinding) { "ViewBinding is not initialized" }

    protected open fun setDraggable(isEnable: Boolean) {
        behavior.isDraggable = isEnable
    }

    protected open fun tag(): String = TAG

    open fun registerLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callbacks come in through the constructor and cannot be restored, so a sheet that the
        // system recreates is closed instead of shown without them.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = createViewBinding()
        return requireNotNull(viewBinding).root
    }

    /**
     * Besides normal calls, this runs on ON_DESTROY of any lifecycle passed to registerLifecycle,
     * so the sheet closes together with that owner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        logI("$TAG:: Dismiss dialog.")
        super.dismiss()
    }

    fun show(fragment: Fragment) {
        super.show(fragment.childFragmentManager, tag())
    }

    fun show(activity: FragmentActivity) {
        super.show(activity.supportFragmentManager, tag())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di -> initBottomSheetBehavior(di as BottomSheetDialog) }
        return dialog
    }

    private fun initBottomSheetBehavior(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.findViewById<FrameLayout?>(com.obnorix.R.id.design_bottom_sheet)
            ?.let { frameLayout ->
                behavior = BottomSheetBehavior.from(frameLayout)
                // With a peek height of 0 the collapsed state shows nothing, so the callback below
                // treats reaching it, for example after a downward drag, as a request to close.
                if (isExpanded()) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.peekHeight = 0
                    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                dismiss()
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            logI("$TAG:: Bottom dialog slide offset: $slideOffset")
                        }
                    })
                }
            }
    }

    override fun getTheme(): Int = R.style.AppTheme_Dialog_BottomSheet

    protected abstract fun createViewBinding(): VB

    protected abstract fun isExpanded(): Boolean

}
