/*
 * Builds a PowerMenu for a fragment with fixed styling: the given items, text size 14, the app's
 * corner radius dimension, and colors from app resources. The fragment is set as the menu's
 * lifecycle owner.
 */
package com.obnorix.other

import android.view.Gravity
import androidx.fragment.app.Fragment
import com.obnorix.R
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem

class OptionMenuHelper {
    companion object {
        /**
         * requireContext throws if the fragment is not attached, so call this only while it is
         * attached.
         */
        fun create(fragment: Fragment, list: List<PowerMenuItem>, width: Int? = null): PowerMenu {
            return PowerMenu.Builder(fragment.requireContext())
                .addItemList(list)
                .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                .setTextSize(14)
                .setMenuRadius(fragment.resources.getDimension(R.dimen.corner_radius))
                .setMenuColorResource(R.color.background_alert_dialog)
                .setTextColorResource(R.color.black)
                .setSelectedTextColorResource(R.color.main)
                .setSelectedMenuColorResource(R.color.background_alert_dialog)
                .setTextGravity(Gravity.START)
                .setLifecycleOwner(fragment)
                .apply {
                    // The width is applied only when one is passed. Otherwise the builder keeps
                    // its default width.
                    width?.let { setWidth(it) }
                }
                .build()
        }
    }
}
