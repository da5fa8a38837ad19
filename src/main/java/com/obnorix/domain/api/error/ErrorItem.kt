/*
 * One entry of a server error body; Gson fills it, and each field stays null when absent.
 */
package com.obnorix.domain.api.error

import com.google.gson.annotations.SerializedName

data class ErrorItem(
        @SerializedName("name") val name: String? = null,
        @SerializedName("message") val message: String? = null,
        @SerializedName("code") val code: Int? = null
)
