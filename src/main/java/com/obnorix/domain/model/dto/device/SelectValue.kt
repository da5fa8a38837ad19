/*
 * Gson DTO for a selectable option with an id, title and description, all optional.
 */
package com.obnorix.domain.model.dto.device

import com.google.gson.annotations.SerializedName

data class SelectValue (
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null
)
