/*
 * Holds the backend's endpoint paths, request field names, fixed values and header names, and
 * decides the base URL at run time. Paths with braces are Retrofit templates: each placeholder
 * must be filled by a path parameter of the same name. Every path starts with a slash, so it
 * resolves from the host root whatever path the base URL has.
 */
package com.obnorix.domain.api

object Api {
    const val BASE_URL = "https://app.maker.example"

    /**
     * The backend used at run time: the system property "obnorix.api.url" when set, else BASE_URL.
     */
    val baseUrl: String
        get() = System.getProperty("obnorix.api.url") ?: BASE_URL

    //url
    const val URL_LOGIN = "/api/auth/login"
    const val URL_DELETE_ACCOUNT = "/api/users/me/delete"
    const val URL_PASSWORD_CHANGE = "/api/auth/password/change"
    const val URL_PASSWORD_RESTORE = "/api/auth/password/restore"
    const val URL_CUSTOMER_SERVICE = "/api/report"
    const val URL_REGISTER = "/api/auth/register"
    const val URL_INFORMATION = "/api/information/{id}"
    const val URL_EDIT_USER = "/api/users/me"
    const val URL_USER = "/api/users/{id}"
    const val URL_DEVICES = "/api/devices"
    const val URL_DEVICE = "/api/devices/{id}"
    const val URL_DEVICE_AVAILABLE = "/api/device-available"
    const val URL_DEVICE_PING_CONNECTION = "/api/device-connection"
    const val URL_DEVICE_USERS = "/api/devices/{id}/users"
    const val URL_SETTINGS = "/api/devices/settings"
    /**
     * This path needs two path values, device_id and id, and they must not be swapped.
     */
    const val URL_SETTING = "/api/devices/{device_id}/settings/{id}"
    const val URL_SELECT_VALUES = "/api/settings/{id}/values"
    const val URL_ACCESS = "/api/access/{id}"
    const val URL_CREATE_ACCESS = "/api/devices/{id}/access"
    const val URL_SCHEDULE = "/api/schedule/{id}"
    const val URL_SCHEDULE_CREATE_EVENT = "/api/schedule/{id}/event"
    /**
     * This path also needs two path values, the schedule id and event_id.
     */
    const val URL_SCHEDULE_EVENT = "/api/schedule/{id}/event/{event_id}"
    const val URL_ADD_DEVICE = "/api/devices/add"
    const val URL_ADD_DEVICE_CONFIRM = "/api/devices/{id}/confirm"
    const val URL_SEND_INVITE = "/api/devices/{id}/invite"
    const val URL_NOTIFICATIONS_SUBSCRIBE = "/api/notifications/subscribe"
    const val URL_NOTIFICATIONS_UNSUBSCRIBE = "/api/notifications/unsubscribe"
    const val URL_LOCK = "/api/devices/{id}/lock"
    const val URL_LOCK_TIMER_END = "/api/devices/{id}/time-end"
    const val URL_UNLOCK = "/api/devices/{id}/unlock"
    const val URL_DEVICE_SCHEDULE = "/api/devices/{id}/schedule"
    const val URL_DEVICE_HISTORY = "/api/devices/{id}/history"
    const val URL_DEVICE_SETTINGS = "/api/devices/{id}/settings"
    const val URL_MESSAGES = "/api/messages"
    const val URL_MESSAGE_DETAIL = "/api/messages/{id}"
    const val URL_MESSAGE_MARK_READ = "/api/messages/{id}/read"

    //attribute
    const val ID = "id"
    const val NAME = "name"
    /**
     * On the wire the field is named address, not by the constant's name.
     */
    const val MAC_ADDRESS = "address"
    const val EMAIL = "email"
    const val PASSWORD = "password"
    const val NEW_PASSWORD = "new_password"
    const val PHONE = "phone"
    const val COMMENT = "comment"
    const val ROLE = "role"
    const val DEVICE_ID = "device_id"
    const val EVENT_ID = "event_id"
    const val TYPE = "type"
    const val USER_ME = "me"
    const val IS_SELF_CONTROL = "is_self_control"
    const val IS_CONNECTED = "is_connected"
    const val IS_ACTIVE = "is_active"
    const val DURATION = "duration"
    const val LIMIT = "limit"
    const val PAGE = "page"
    const val PERIOD = "period"
    const val DATE = "date"
    const val START = "start"
    const val END = "end"
    const val PHOTO = "photo"
    const val UNLOCK_TYPE = "unlock_type"
    const val VALUE = "value"
    const val TOKEN = "token"
    /**
     * This has the same key as TOKEN, so both write the same field; editing one constant does not
     * change the other.
     */
    const val DEVICE_TOKEN = "token"
    const val PLATFORM = "platform"
    const val WEEK = "week"

    const val ANDROID = "android"

    const val CUSTOM = "custom"

    /**
     * Date-only pattern, unlike Config.DATE_TIME_FORMAT, which adds the time and offset.
     */
    const val DATE_FORMAT = "yyyy-MM-dd"

    //header
    const val HEADER_AUTH = "Authorization"
    const val HEADER_PLATFORM = "X-Platform"
    const val HEADER_LANGUAGE = "X-Language-Locale"
    const val HEADER_TIME = "X-Device-Time"
    const val HEADER_SOURCE = "X-Source"
}
