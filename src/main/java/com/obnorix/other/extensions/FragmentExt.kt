/*
 * Fragment and Context conveniences show Snackbars and Toasts, resolve colours, vibrate the device
 * and check permissions. The Snackbar helpers need the fragment's view and return silently when it
 * is absent. The helpers that use requireContext throw when the fragment is not attached.
 */
package com.obnorix.other.extensions

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.obnorix.presentation.base.Text

/**
 * Returns without showing anything when the fragment has no view; exceptions from creating or
 * showing the Snackbar are swallowed.
 */
fun Fragment.snack(text: String, view: View? = this.view, anchorView: View? = null) {
    view ?: return
    try {
        with(Snackbar.make(view, text, Snackbar.LENGTH_LONG)) {
            // Anchoring positions the Snackbar above the given view.
            anchorView?.let {
                setAnchorView(it)
            }
            show()
        }
    } catch (ignored: Exception) {
    }
}

/**
 * Same as the text overload, but takes a string resource and offers no anchor.
 */
fun Fragment.snack(@StringRes textRes: Int, view: View? = this.view) {
    view ?: return
    try {
        with(Snackbar.make(view, textRes, Snackbar.LENGTH_LONG)) {
            show()
        }
    } catch (ignored: Exception) {
    }
}

fun Fragment.toast(@StringRes textRes: Int) = Toast.makeText(this.context, textRes, Toast.LENGTH_LONG).show()

fun Fragment.toast(text: String) = Toast.makeText(this.context, text, Toast.LENGTH_LONG).show()

/**
 * Builds the Text into a string with requireContext before showing it.
 */
fun Fragment.toast(text: Text) = toast(text.buildCharSequence(requireContext()).toString())

fun Fragment.getColor(@ColorRes colorResId: Int): Int {
    return ContextCompat.getColor(requireContext(), colorResId)
}

/**
 * Without a pattern the device vibrates once for 200 ms at default amplitude; a pattern is passed
 * as waveform timings.
 */
fun Context.vibrate(pattern: LongArray? = null) {
    val effect = if (pattern == null) {
        VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE)
    } else {
        VibrationEffect.createWaveform(pattern, VibrationEffect.DEFAULT_AMPLITUDE)
    }
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    vibrator.vibrate(effect)
}

/**
 * Delegates to the Context overload.
 */
fun Fragment.hasPermissions(vararg permissions: String): Boolean {
    return requireContext().hasPermissions(*permissions)
}
