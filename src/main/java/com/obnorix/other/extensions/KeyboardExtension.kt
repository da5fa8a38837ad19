/*
 * Shows or hides the soft keyboard through a WindowInsetsControllerCompat on the activity's window
 * and decor view; fragment versions forward to their host activity, so requireActivity throws when
 * detached.
 */
package com.obnorix.other.extensions

import android.app.Activity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

fun Activity.showKeyboard() {
    WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.ime())
}

fun Activity.hideKeyboard() {
    WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.ime())
}

fun Fragment.showKeyboard() = requireActivity().showKeyboard()

fun Fragment.hideKeyboard() = requireActivity().hideKeyboard()
