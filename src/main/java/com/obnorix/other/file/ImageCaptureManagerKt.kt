/*
 * Declares one private string constant, visible only within this file.
 */
package com.obnorix.other.file

private const val CAPTURED_PHOTO_PATH_KEY = "captured_photo_path_key"
