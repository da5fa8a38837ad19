/*
 * Gson-mapped titled text entry with a slug; every field may be null.
 */
package com.obnorix.domain.model.dto.info

import com.google.gson.annotations.SerializedName

data class Information(
    @SerializedName("title") val title: String?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("text") val text: String?,
)
