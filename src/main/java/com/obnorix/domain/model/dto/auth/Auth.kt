/*
 * Maps the api_token key to token alongside the user record; both may be null.
 */
package com.obnorix.domain.model.dto.auth

import com.google.gson.annotations.SerializedName
import com.obnorix.domain.model.dto.user.User

data class Auth(

    @SerializedName("api_token") val token: String?,
    @SerializedName("user") val user: User?

)
