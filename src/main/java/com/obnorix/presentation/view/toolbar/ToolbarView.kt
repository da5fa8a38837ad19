/*
 * Custom toolbar that shows or hides a home button and builds a row of icon buttons from Action
 * items. Every constructor calls initialize, which inflates the binding, reads the home-button
 * flag from the ActionBarView attributes, and applies it together with an empty action list.
 * setActions rebuilds the buttons on each call. A click calls whatever menuItemClickListener holds
 * at that moment, so setActionsClickListener may come before or after setActions.
 */
package com.obnorix.presentation.view.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.obnorix.R
import com.obnorix.databinding.ViewToolbarBinding
import com.obnorix.other.extensions.dp

/**
 * Toolbar
 */
class ToolbarView : ConstraintLayout {
    
    /**
     * The default is overwritten in initialize by the attribute value.
     */
    private var hasHomeButton: Boolean = true
    
    /**
     * A no-op default, so a click before a listener is set does nothing.
     */
    private var menuItemClickListener: (Action) -> Unit = {}
    private var actionMenuItems: List<Action> = emptyList()
    
    private lateinit var binding: ViewToolbarBinding
    
    constructor(context: Context) : super(context) {
        initialize(context, null)
    }
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs)
    }
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize(context, attrs)
    }
    
    /**
     * Replaces any earlier home-button listener.
     */
    fun setHomeButtonClickListener(listener: () -> Unit) {
        binding.homeButton.setOnClickListener {
            listener()
        }
    }
    
    fun setHomeButtonVisibility(isVisible: Boolean) {
        hasHomeButton = isVisible
        binding.homeButton.visibility = if (!isVisible) View.GONE else View.VISIBLE
    }
    
    fun setActions(list: List<Action>) {
        actionMenuItems = list
        createActionMenuView(actionMenuItems)
    }
    
    fun setActionsClickListener(
        itemClickListener: (Action) -> Unit
    ) {
        menuItemClickListener = itemClickListener
    }
    
    private fun createActionMenuView(list: List<Action>) {
        with(binding.actionMenuContainer) {
            // Removes buttons from an earlier call so they are not duplicated.
            if (childCount > 0) {
                removeAllViewsInLayout()
            }
            
            // icon takes priority over iconResId; with neither, the button has no image.
            list.forEach { action ->
                
                val icon: Drawable? = action.icon
                    ?: action.iconResId?.let { resId ->
                        ContextCompat.getDrawable(context, resId)
                    }
                
                createActionButtonView(icon, action.isEnabled).apply {
                    setOnClickListener {
                        tag = action.id
                        // setOnClickListener makes the view clickable again, so this check is what
                        // keeps disabled actions from reaching the listener.
                        if (action.isEnabled) {
                            menuItemClickListener(action)
                        }
                    }
                }.also { addView(it) }
            }
        }
    }
    
    /**
     * The button is twice the size dimension and is padded by half the margin dimension, both
     * through dp; for example, values of 24 and 8 give a 48 by 48 button with 4 padding on each
     * side.
     */
    private fun createActionButtonView(icon: Drawable?, isActive: Boolean = true): ImageView {
        val imagePadding =
            dp(R.dimen.action_bar_view_action_button_margin) / 2
        val iconSize = dp(R.dimen.action_bar_view_action_button_size) * 2
        return ImageView(
            context
        ).apply {
            setImageDrawable(icon)
            layoutParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                gravity = Gravity.CENTER
            }
            isClickable = isActive
            isFocusable = isActive
            setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
            setBackgroundResource(R.drawable.bg_round_ripple)
            // Enabled buttons are tinted with main and disabled ones with gray_icon.
            val iconColor = if (isActive)
                ContextCompat.getColor(context, R.color.main)
            else
                ContextCompat.getColor(context, R.color.gray_icon)
            setIconColor(this, iconColor)
        }
    }
    
    /**
     * A null color clears the tint; the only caller here always passes a color.
     */
    private fun setIconColor(imageView: ImageView, color: Int?) {
        if (color != null) {
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
        } else {
            ImageViewCompat.setImageTintList(imageView, null)
        }
    }
    
    private fun initialize(context: Context, attrs: AttributeSet?) {
        // Passing true attaches the inflated layout as children of this ConstraintLayout.
        binding = ViewToolbarBinding.inflate(LayoutInflater.from(context), this, true)
        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.ActionBarView, 0, 0
        )
        // Reads index 0 of the ActionBarView styleable with a default of false, so the home button
        // is hidden unless the attribute turns it on; a view built from code without attrs also
        // hides it.
        hasHomeButton = attributes.getBoolean(0, false)
        // The attribute array is recycled only after its value has been read.
        attributes.recycle()
        setHomeButtonVisibility(hasHomeButton)
        // Starts with an empty action list, so the container begins with no buttons.
        setActions(actionMenuItems)
    }
}
