/*
 * Binds the menu's profile row: name, email and edit-button label as text, and a photo that is a
 * placeholder or loaded from photoUrl.
 */
package com.obnorix.presentation.feature.menu.adapter.provider

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.other.ImageLoader
import com.obnorix.other.extensions.toDrawableAvatar
import com.obnorix.presentation.base.buildCharSequence
import com.obnorix.presentation.feature.menu.adapter.MenuViewEntity

class ProfileProvider : BaseItemProvider<MenuViewEntity>() {

    override fun convert(helper: BaseViewHolder, item: MenuViewEntity) {
        val profile: MenuViewEntity.Profile = item.data()

        // Kept as a String so its first character can seed the avatar below.
        val name = profile.name.buildCharSequence(context).toString()
        helper.setText(
            R.id.userName,
            name
        )

        helper.setText(
            R.id.email,
            profile.email.buildCharSequence(context)
        )

        helper.setText(
            EDIT_PROFILE_VIEW_ID,
            profile.buttonText.buildCharSequence(context)
        )

        // A null or empty photoUrl shows the fixed placeholder resource instead of calling
        // ImageLoader.
        if (profile.photoUrl.isNullOrEmpty()) {
            helper.setImageResource(R.id.photo, R.drawable.bg_user_placeholder)
        } else {
            // The avatar is built from the name's first character, or a space for an empty name;
            // "Anna" gives 'A'.
            ImageLoader.load(
                helper.getView<ImageView>(R.id.photo),
                profile.photoUrl,
                (name.firstOrNull() ?: ' ').toDrawableAvatar(
                    context,
                    R.color.white,
                    R.color.main
                )
            )
        }
    }

    override val itemViewType: Int
        get() = MenuViewEntity.PROFILE

    override val layoutId: Int
        get() = R.layout.list_item_menu_profile

    companion object {
        /**
         * JvmField makes this a static field that Java code reads without the Companion accessor.
         */
        @JvmField
        val EDIT_PROFILE_VIEW_ID = R.id.btn_edit_profile
    }
}
