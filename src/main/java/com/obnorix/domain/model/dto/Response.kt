/*
 * Generic wrapper pairing a Gson-parsed data payload of type T with optional Meta.
 */
package com.obnorix.domain.model.dto

import com.google.gson.annotations.SerializedName

class Response<T> {
    @SerializedName("data")
    var data: T? = null

    @SerializedName("meta")
    var meta: Meta? = null
}
