/*
 * Describes one toolbar button: its id, optional title, an icon as drawable or resource, and an
 * enabled state.
 */
package com.obnorix.presentation.view.toolbar

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.obnorix.presentation.base.Text

data class Action(
    val id: Int,
    val title: Text? = null,
    val icon: Drawable? = null,
    @DrawableRes
    val iconResId: Int? = null,
    val isEnabled: Boolean = true
)
