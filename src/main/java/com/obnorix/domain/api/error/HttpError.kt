/*
 * Root of a JSON error body. ErrorHelper reads only the first item's message.
 */
package com.obnorix.domain.api.error

import com.google.gson.annotations.SerializedName

data class HttpError(
        @SerializedName("errors") val errors: List<ErrorItem> = ArrayList()
)
