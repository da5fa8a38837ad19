/*
 * Constants for the scan screen: the camera permission request code, the preview delay in
 * milliseconds and the fragment-result key and argument.
 */
@file:JvmName("ScanCodeFragmentKt")

package com.obnorix.presentation.feature.device.add.type.scan

internal const val RC_CAMERA = 100

internal const val SCANNING_PREVIEW_DELAY = 200L

const val SCAN_CODE_RESULT_REQUEST_KEY = "scan_code_result_request_key"

const val SCAN_CODE_RESULT_ARGUMENT_CODE = "scan_code_result_argument_code"
