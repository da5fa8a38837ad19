/*
 * Reports an upload outcome as a profile-edit action: isSuccess defaults to true, and the server
 * response and throwable are both nullable.
 */
package com.obnorix.presentation.feature.profile.edit

import net.gotev.uploadservice.network.ServerResponse

data class CompletedUploadedFileAction(
    val isSuccess: Boolean = true,
    val serverResponse: ServerResponse?,
    val throwable: Throwable?
) : ProfileEditViewAction()
