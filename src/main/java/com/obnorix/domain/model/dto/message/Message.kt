/*
 * Gson-mapped inbox message that also implements the list adapter's SectionEntity, so one list can
 * hold both messages and header rows. The nested enum pairs each JSON message type with its icon,
 * badge background and label resources.
 */
package com.obnorix.domain.model.dto.message

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.chad.library.adapter.base.entity.SectionEntity
import com.google.gson.annotations.SerializedName
import com.obnorix.R

/**
 * type stays a raw string here. isHeader defaults to false, so a header row must be built with it
 * set to true.
 */
data class Message(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("received_at") val dateAt: String?,
    @SerializedName("is_read") val isRead: Boolean? = false,
    override val isHeader: Boolean = false
) : SectionEntity {
    /**
     * Each constant holds compile-time resource ids for an icon drawable, a background shape
     * drawable and a label string.
     */
    enum class Type(@DrawableRes val icon: Int, @DrawableRes val shape: Int, @StringRes val text: Int) {
        @SerializedName("shared")
        SHARED(R.drawable.ic_type_share, R.drawable.bg_message_type_shared, R.string.message_list_type_shared),

        @SerializedName("promo")
        PROMO(R.drawable.ic_type_promo, R.drawable.bg_message_type_promo, R.string.message_list_type_promo),

        @SerializedName("system")
        SYSTEM(R.drawable.ic_type_setting, R.drawable.bg_message_type_settings, R.string.message_list_type_system)
    }
}
