/*
 * Wraps one menu row's payload and derives the row's view type from the payload's class, which the
 * adapter uses to choose a layout. Callers read the payload back with data(), casting to the class
 * that matches itemType.
 */
package com.obnorix.presentation.feature.menu.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obnorix.presentation.base.Text

class MenuViewEntity(private val item: Any) : MultiItemEntity {

    /**
     * Unchecked cast: asking for a class other than the wrapped one fails with ClassCastException
     * where the result is used.
     */
    fun <T> data(): T = item as T

    override val itemType: Int
        get() {
            return when (item) {
                is Profile -> PROFILE
                is Section -> SECTION
                is Device -> DEVICE
                is Button -> BUTTON
                is Menu -> MENU
                is NotAuthorized -> NOT_AUTHORIZED
                // Unknown items are shown with the section layout
                else -> SECTION
            }
        }

    data class Profile(
        val id: Int,
        val name: Text = Text.String(""),
        val email: Text = Text.String(""),
        val photoUrl: String? = null,
        val buttonText: Text = Text.String("")
    )

    data class Section(val id: Int, val title: Text)
    data class Device(val id: String, val title: Text)
    data class Button(val id: Int, val title: Text)
    data class Menu(val id: Int, val iconResId: Int, val title: Text)
    object NotAuthorized

    /**
     * View-type ids; they must stay distinct, since the adapter matches providers by these values.
     */
    companion object {
        const val PROFILE = 1
        const val SECTION = 2
        const val DEVICE = 3
        const val BUTTON = 4
        const val MENU = 5
        const val NOT_AUTHORIZED = 6
    }
}
