/*
 * Base for alert dialogs whose content comes from a view binding. show inflates a fresh binding,
 * builds an AlertDialog around its root with the app's alert theme, lets subclasses adjust the
 * view in onCreatedView, then displays it. Once registered on a lifecycle, the dialog is dismissed
 * at ON_DESTROY.
 */
package com.obnorix.presentation.base

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import com.obnorix.R

abstract class BaseAlertDialog<VB : ViewBinding> : LifecycleObserver {
    private val TAG = "BaseAlertDialog"
    private var viewBinding: VB? = null
    private lateinit var dialog: AlertDialog

    protected val binding get() = viewBinding ?: throw IllegalStateException("ViewBinding is not initialized")
    protected abstract fun createViewBinding(): VB

    open fun registerLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    fun show(isCancelable: Boolean = true) {
        logI("$TAG:: Show alert dialog.")
        // Each show replaces the binding, so views from an earlier show are no longer reachable
        // through binding.
        this.viewBinding = createViewBinding()
        // The dialog's context comes from the binding's root, so createViewBinding must inflate
        // with a context that can host a dialog.
        createDialog(binding.root.context, isCancelable)
        dialog.show()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun dismiss() {
        logI("$TAG:: Dismiss alert dialog.")
        if (::dialog.isInitialized) dialog.dismiss()
    }

    private fun createDialog(context: Context, isCancelable: Boolean) {
        val builder = AlertDialog.Builder(context, R.style.AppTheme_Dialog_Alert)
        builder.setView(viewBinding?.root)
        dialog = builder.create().also {
            it.setCancelable(isCancelable)
        }

        this.viewBinding?.root?.let {
            // Runs after the dialog is built but before show displays it.
            onCreatedView(it)
        }
    }

    open fun onCreatedView(view: View) {

    }
}
