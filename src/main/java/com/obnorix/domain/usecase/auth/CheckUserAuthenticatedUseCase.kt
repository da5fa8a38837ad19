/*
 * Answers synchronously whether the session store marks the user as authorized; the Result is
 * always a success and never a failure.
 */
package com.obnorix.domain.usecase.auth

import com.obnorix.domain.store.AuthSessionStore
import com.obnorix.domain.usecase.UseCase
import javax.inject.Inject

class CheckUserAuthenticatedUseCase @Inject constructor(private val authSessionStore: AuthSessionStore) :
    UseCase.Function<Boolean>() {

    override fun perform(): Result<Boolean> {
        val authorized = authSessionStore.isAuthorized
        return Result.success(authorized)
    }
}
