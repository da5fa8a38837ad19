/*
 * Gson-mapped paging and count fields; each is nullable, so an explicit JSON null yields null
 * despite the 0 default.
 */
package com.obnorix.domain.model.dto

import com.google.gson.annotations.SerializedName

data class Meta(

    @SerializedName("count") val count: Int? = 0,
    @SerializedName("page") val page: Int? = 0,
    @SerializedName("limit") val limit: Int? = 0,
    @SerializedName("unread") val unread: Int? = 0

)
