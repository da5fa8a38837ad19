/*
 * Sends a map of user fields to the server's edit-user call and hands the whole response to
 * resultBlock as a Result.
 */
package com.obnorix.domain.usecase.user

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.Response
import com.obnorix.domain.model.dto.user.User
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class EditUserUseCase @Inject constructor(
    private val apiService: ApiService
) : UseCase.AsyncFunction1<Map<String, String>, Response<User>>() {

    override fun perform(scope: CoroutineScope, params: Map<String, String>, resultBlock: (Result<Response<User>>) -> Unit) =
        scope.launchCatching(resultBlock = resultBlock) {
            // The map is passed as given; its keys and values are not checked here.
            apiService.editUser(params)
        }
}
