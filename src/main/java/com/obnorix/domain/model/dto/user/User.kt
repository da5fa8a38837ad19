package com.obnorix.domain.model.dto.user

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson uses the no-argument constructor and absent fields stay
 * null. The picture URL comes under the same "photo" key the profile upload sends it with.
 */
data class User(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("photo") val imageUrl: String? = null
)
