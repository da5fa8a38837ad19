package com.obnorix.other

import android.app.Activity
import android.view.View

/**
 * Sets the soft input mode of the [activity]'s window
 */
object UtilSoftInputMode {
    /**
     * mode takes WindowManager.LayoutParams SOFT_INPUT_* values for this window.
     */
    fun setMode(mode: Int, activity: Activity, rootView: View? = null) {
        activity.window.setSoftInputMode(mode)
    }
}
