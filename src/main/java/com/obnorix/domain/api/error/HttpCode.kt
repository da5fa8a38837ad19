/*
 * Named status codes for comparing with ErrorHelper.hasHttpCode or a response code.
 */
package com.obnorix.domain.api.error

object HttpCode {

    const val OK = 200

    const val UPGRADE_REQUIRED = 426

    /**
     * Lies outside the 100–599 range that HTTP status codes use.
     */
    const val UNKNOWN = 1000

    const val UNPROCESSABLE_ENTITY = 422

    const val RETRY_WITH = 449

    const val FORBIDDEN = 403

    const val USER_UNIQUE = 409

    const val NOT_FOUND = 404

    const val INTERNAL_SERVER_ERROR = 500

    const val UNAUTHORIZE = 401
}
