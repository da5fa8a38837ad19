/*
 * App-wide constants: the start screen, how a push notification's page type maps to a navigation
 * destination, the remote-config key for the minimum build, and the date-time pattern.
 */
package com.obnorix.app

import com.obnorix.R
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.device.detail.DeviceDetailFragment

object Config {
    val DEFAULT_FRAGMENT_ID = DeviceAddFragment.ID
    const val REMOTE_CONFIG_MIN_VERSION_KEY = "android_min_version_build"

    /**
     * Keys are stored in lowercase, so an incoming page type must be lowercased before lookup or
     * it will not match.
     */
    val PUSH_PAGE_DESTINATION = mapOf(
        "MESSAGE".lowercase() to R.id.messageListFragment,
        "DEVICE".lowercase() to DeviceDetailFragment.ID
    )

    val PUSH_PAGE_DESTINATION_DEFAULT = DEFAULT_FRAGMENT_ID

    val IS_PRODUCTION = true

    /**
     * Z writes a numeric offset such as +0300, with no colon.
     */
    const val DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"

    const val DEFAULT_MANUAL_URL = "https://maker.example/pages/manual-cabinet-lock"
}
