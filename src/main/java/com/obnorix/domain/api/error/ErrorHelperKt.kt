/*
 * Fallback text that ErrorHelper puts after the status code when the error body cannot be parsed.
 */
package com.obnorix.domain.api.error

internal const val DEFAULT_HTTP_ERROR_MESSAGE = "Server error. Try again later"
