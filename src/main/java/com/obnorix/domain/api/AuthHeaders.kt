package com.obnorix.domain.api

import com.obnorix.domain.store.AuthSessionStore
import com.obnorix.other.extensions.toFormatted
import com.obnorix.presentation.view.schedule.WeekViewUtil

import javax.inject.Inject

/**
 * Creating a request header with a token, language, and the current device time in the local time zone
 */
class AuthHeaders @Inject constructor(private val auth: AuthSessionStore) {

    /**
     * Request headers
     * @return Map<String, String>
     */
    fun data() = hashMapOf<String, String>().apply {
        // A new map is built on every call, so the time and token reflect the current state.
        put("X-Source", "app-habit-control")
        put("X-Language-Locale", auth.language)
        put("X-Platform", "android")
        // XXX gives the offset with a colon, for example "+03:00", or "Z" at UTC.
        put("X-Device-Time", getDeviceTime())
        // An empty token adds no Authorization header.
        auth.authToken.let { if (it.isNotEmpty()) put("Authorization", "Bearer $it") }
    }

    private fun getDeviceTime(): String {
        val calendar = WeekViewUtil.now()
        val format = "yyyy-MM-dd'T'HH:mm:ssXXX"
        return calendar.toFormatted(format)
    }
}
