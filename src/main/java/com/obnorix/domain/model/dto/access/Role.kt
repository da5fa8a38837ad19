/*
 * Access roles, each parsed by Gson from its lowercase JSON name.
 */
package com.obnorix.domain.model.dto.access

import com.google.gson.annotations.SerializedName

enum class Role {
    @SerializedName("guest")
    GUEST,

    @SerializedName("admin")
    ADMIN,

    @SerializedName("owner")
    OWNER
}
