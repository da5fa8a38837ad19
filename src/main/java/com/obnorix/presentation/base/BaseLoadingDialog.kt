/*
 * Base for a full-screen loading overlay built from a view binding and shown in a translucent
 * Dialog. show() dismisses any earlier dialog, inflates a fresh binding, starts a fade-in on its
 * root, builds a new Dialog around that root and calls the onCreatedView hook before displaying
 * it. Registering with a Lifecycle makes ON_DESTROY call dismiss, so the overlay does not outlive
 * its owner.
 */
package com.obnorix.presentation.base

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import com.obnorix.R

abstract class BaseLoadingDialog<VB : ViewBinding> : LifecycleObserver {

    private val TAG = BaseLoadingDialog::class.java.simpleName

    private var dialog: Dialog? = null

    private var viewBinding: VB? = null

    /**
     * Throws until the first show(); after dismiss it still returns the last inflated binding.
     */
    protected val binding: VB
        get() = viewBinding ?: throw IllegalStateException("ViewBinding is not initialized")

    protected abstract fun createViewBinding(): VB

    @CallSuper
    open fun registerLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    /**
     * isCancelable decides whether the back key can cancel the dialog; it defaults to true.
     */
    fun show(isCancelable: Boolean = true) {
        logI("$TAG:: Show loader dialog.")

        // Each show dismisses the previous Dialog, then inflates a fresh binding and builds a new
        // one.
        dialog?.dismiss()
        viewBinding = createViewBinding()
        val rootView = binding.root

        createAnimation(rootView)
        createDialog(rootView.context, isCancelable)

        dialog?.show()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun dismiss() {
        logI("$TAG:: Dismiss loader dialog.")

        dialog?.dismiss()
    }

    open fun onCreatedView(view: View) {
    }

    private fun createAnimation(view: View) {
        val anim = AnimationUtils.loadAnimation(view.context, R.anim.fade_in)
        view.animation = anim
        view.startAnimation(anim)
    }

    private fun createDialog(context: Context, isCancelable: Boolean) {
        // The translucent no-title theme lets the binding's root fill the screen with no window
        // frame.
        dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
        dialog?.apply {
            this.setTitle(null)
            this.setCancelable(false)
            this.setOnCancelListener(null)
            // Cancelability ends as isCancelable, because this call replaces the
            // setCancelable(false) above.
            this.setCancelable(isCancelable)
            binding.root?.let {
                this.setContentView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // The hook receives the root after it is set as content, so subclasses can fill
                // its views.
                this@BaseLoadingDialog.onCreatedView(it)
            }
            this
                .window
                ?.run {
                    attributes?.gravity = Gravity.CENTER
                }
        }
    }
}
