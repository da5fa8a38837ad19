/*
 * Binds Access entries to rows inflated from list_item_invite_user, with load-more support mixed
 * in through LoadMoreModule. The adapter calls convert for every bound row, which fills the
 * avatar, name, email, unlock count and role badge from that one item. The avatar and the label
 * text come from the two private helpers.
 */
package com.obnorix.presentation.feature.device.share.list.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.StringRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.domain.model.dto.access.Access
import com.obnorix.domain.model.dto.access.Role
import com.obnorix.other.ImageLoader
import com.obnorix.other.extensions.toDrawableAvatar

class InviteUserAdapter : BaseQuickAdapter<Access, BaseViewHolder>(R.layout.list_item_invite_user), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Access) {
        val imageView = holder.getView<ImageView>(R.id.photo)
        ImageLoader.load(imageView, item.user?.imageUrl, getAvatarLogo(item))

        // A null name is written as empty text, and the view is hidden when the name is null or
        // empty, so a row with only an email shows just the email.
        item.user?.name.let { name ->
            holder.setText(R.id.user_name, name ?: "")
            holder.setGone(R.id.user_name, name.isNullOrEmpty())
        }

        item.user?.email.let { email ->
            holder.setText(R.id.email, email ?: "")
        }

        // A null unlockType is labelled as MANY, and the count shows only for GUEST; ADMIN or
        // OWNER rows hide it.
        holder.setText(R.id.count, getUnlockCountText(item.unlockType ?: Access.UnlockType.MANY))
        holder.setGone(R.id.count, item.role != Role.GUEST)


        // A null or empty user id marks a pending invite, which gets the invite badge whatever its
        // role. Roles other than GUEST, ADMIN or OWNER leave the badge as it was.
        if (item.user?.id.isNullOrEmpty()) {
            holder.setBackgroundResource(R.id.role_layout, R.drawable.bg_role_invite)
            holder.setText(R.id.role, R.string.device_share_user_role_invite)
        } else {
            when (item.role) {
                Role.GUEST -> {
                    holder.setBackgroundResource(R.id.role_layout, R.drawable.bg_role_guest)
                    holder.setText(R.id.role, R.string.device_share_user_role_guest)
                }
                Role.ADMIN -> {
                    holder.setBackgroundResource(R.id.role_layout, R.drawable.bg_role_admin)
                    holder.setText(R.id.role, R.string.device_share_user_role_admin)
                }
                Role.OWNER -> {
                    holder.setBackgroundResource(R.id.role_layout, R.drawable.bg_role_owner)
                    holder.setText(R.id.role, R.string.device_share_user_role_owner)
                }
                else -> {}
            }
        }
    }

    private fun getAvatarLogo(invite: Access): Drawable {
        // The initial comes from the name, or from the email when the name is null or empty; name
        // "" with email "bob@x" gives 'b'.
        val name = if (invite.user?.name.isNullOrEmpty()) invite.user?.email else invite.user?.name
        // Falls back to a blank character when both name and email are missing. Entries with
        // no user id get the gray_blue_2 tint.
        return (name.orEmpty().firstOrNull() ?: ' ').toDrawableAvatar(
                context,
                if (invite.user?.id.isNullOrEmpty()) R.color.gray_blue_2 else null
        )
    }

    @StringRes
    private fun getUnlockCountText(unlockType: Access.UnlockType): Int = when (unlockType) {
        Access.UnlockType.ONCE -> R.string.device_share_unlock_count_once
        Access.UnlockType.MANY -> R.string.device_share_unlock_count_many
        Access.UnlockType.NONE -> R.string.device_share_unlock_count_none
    }
}
