/*
 * Profile-edit view event that holds a URL, a file URI, string parameters and the name of the file
 * parameter.
 */
package com.obnorix.presentation.feature.profile.edit

import android.net.Uri

data class StartUploadFileEvent constructor(
    val url: String,
    val fileUri: Uri,
    val params: Map<String, String>,
    val fileParameterName: String
) : ProfileEditViewEvent()
