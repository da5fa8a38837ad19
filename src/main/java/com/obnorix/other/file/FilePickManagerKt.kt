/*
 * Request codes that route FilePickManager results, and the MIME types accepted by pre-Android 13
 * image picking.
 */
package com.obnorix.other.file

internal const val REQUEST_CODE_DOC = 103
internal const val REQUEST_CODE_PHOTO = 102
internal const val REQUEST_TAKE_PHOTO = 104
internal val IMAGE_FORMATS = arrayOf("image/jpeg", "image/jpg", "image/png")
