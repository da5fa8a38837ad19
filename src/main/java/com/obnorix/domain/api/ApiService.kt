/*
 * Declares the Retrofit contract for the app's backend, where each suspend method maps to one HTTP
 * call under /api for auth, the user profile, devices and their settings, access records,
 * schedules and events, messages, push subscriptions and reports. Retrofit generates the
 * implementation, so callers invoke these from a coroutine and get the body parsed into the
 * project's Response wrapper around a typed payload. Form-encoded methods send their @Field and
 * @FieldMap arguments as the form body, and @Path arguments fill the placeholders in each path.
 * The interface holds no state.
 */
package com.obnorix.domain.api

import com.google.gson.JsonObject
import com.obnorix.domain.model.dto.Response
import com.obnorix.domain.model.dto.access.Access
import com.obnorix.domain.model.dto.auth.Auth
import com.obnorix.domain.model.dto.device.AvailableDevice
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.model.dto.device.History
import com.obnorix.domain.model.dto.device.SelectValue
import com.obnorix.domain.model.dto.device.Setting
import com.obnorix.domain.model.dto.info.Information
import com.obnorix.domain.model.dto.message.Message
import com.obnorix.domain.model.dto.schedule.Schedule
import com.obnorix.domain.model.dto.user.User

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Every method returns Response<T>, a project type rather than Retrofit's own Response, so
 * Retrofit parses the body directly and a non-2xx status surfaces as an HttpException thrown from
 * the suspend call instead of a returned value.
 */
interface ApiService {
    @FormUrlEncoded
    @POST("/api/auth/login")
    suspend fun login(
        @Field("email") email: String,
        @Field("password") password: String,
    ): Response<Auth>

    @FormUrlEncoded
    @POST("/api/auth/register")
    suspend fun register(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("name") name: String,
    ): Response<Auth>

    @FormUrlEncoded
    @POST("/api/auth/password/restore")
    suspend fun restorePassword(
        @Field("email") email: String,
    ): Response<Any>

    @FormUrlEncoded
    @POST("/api/auth/password/change")
    suspend fun changePassword(
        @Field("password") password: String,
        @Field("new_password") newPassword: String,
    ): Response<Any>

    /**
     * With no argument the path becomes /api/users/me; any other id is substituted into the path
     * and URL-encoded by Retrofit.
     */
    @GET("/api/users/{id}")
    suspend fun user(@Path("id") id: String = "me"): Response<User>

    /**
     * Each map entry becomes one form field, so only keys present in the map are sent; Retrofit
     * throws if the map holds a null key or value.
     */
    @FormUrlEncoded
    @POST("/api/users/me")
    suspend fun editUser(@FieldMap params: Map<String, String>): Response<User>

    /**
     * DELETE with a form body, which carries the password that confirms the deletion.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "/api/users/me/delete", hasBody = true)
    suspend fun deleteAccount(@Field("password") password: String): Response<Any>

    @GET("/api/devices")
    suspend fun getDeviceList(): Response<List<Device>>

    @GET("/api/devices/{id}")
    suspend fun getDevice(@Path("id") id: String): Response<Device>

    @DELETE("/api/devices/{id}")
    suspend fun removeDevice(@Path("id") id: String): Response<Any>

    @FormUrlEncoded
    @POST("/api/devices/{id}/lock")
    suspend fun lock(
        @Path("id") id: String,
        @Field("duration") duration: Long? = null,
        @Field("is_self_control") isSelfControl: Boolean? = null,
        @Field("type") type: String
    ): Response<Device>

    @POST("/api/devices/{id}/unlock")
    suspend fun unlock(@Path("id") id: String): Response<Device>

    @POST("/api/devices/{id}/time-end")
    suspend fun timerEnd(@Path("id") id: String): Response<Device>

    @GET("/api/devices/{id}/settings")
    suspend fun getSettings(@Path("id") deviceId: String): Response<List<Setting>>

    /**
     * newValue is typed Any? so one endpoint serves every setting kind; Retrofit turns it into
     * text with its string conversion, so true is sent as "true", and a null value leaves the
     * value field out.
     */
    @FormUrlEncoded
    @PUT("/api/devices/{device_id}/settings/{id}")
    suspend fun editSetting(
        @Path("device_id") deviceId: String,
        @Path("id") settingId: String,
        @Field("value") newValue: Any?,
    ): Response<Setting>

    /**
     * No device id is sent here, unlike getSettings, which lists the settings of one device.
     */
    @GET("/api/devices/settings")
    suspend fun getSettingsBase(): Response<List<Setting>>

    /**
     * The default map is empty, so addDevice() posts a form with no fields unless the caller
     * supplies them.
     */
    @FormUrlEncoded
    @POST("/api/devices/add")
    suspend fun addDevice(
        @FieldMap params: Map<String, String> = hashMapOf(),
    ): Response<Device>

    @FormUrlEncoded
    @PUT("/api/devices/{id}")
    suspend fun editDevice(
        @Path("id") id: String,
        @Field("name") name: String,
    ): Response<Device>

    @POST("/api/devices/{id}/confirm")
    suspend fun conformNewDevice(@Path("id") id: String): Response<Device>

    @GET("/api/devices/{id}/users")
    suspend fun getDeviceUsers(@Path("id") id: String): Response<List<Access>>

    @GET("/api/access/{id}")
    suspend fun getAccess(@Path("id") id: String): Response<Access>

    @FormUrlEncoded
    @PUT("/api/access/{id}")
    suspend fun editAccess(
        @Path("id") id: String,
        @FieldMap params: Map<String, String>,
    ): Response<Access>

    @DELETE("/api/access/{id}")
    suspend fun deleteAccess(@Path("id") id: String): Response<Any>

    /**
     * Access is created under a device path, while getAccess, editAccess and deleteAccess address
     * the access record by its own id.
     */
    @FormUrlEncoded
    @POST("/api/devices/{id}/access")
    suspend fun createAccess(
        @Path("id") id: String,
        @FieldMap params: Map<String, String>,
    ): Response<Access>

    @GET("/api/devices/{id}/schedule")
    suspend fun getScheduleDevice(@Path("id") deviceId: String): Response<List<Schedule>>

    @GET("/api/schedule/{id}")
    suspend fun getScheduleDetail(@Path("id") id: String): Response<Schedule>

    @DELETE("/api/schedule/{id}")
    suspend fun deleteSchedule(@Path("id") id: String): Response<Any>

    /**
     * Only is_active is sent; events are changed through the separate event endpoints below.
     */
    @FormUrlEncoded
    @PUT("/api/schedule/{id}")
    suspend fun editSchedule(
        @Path("id") id: String,
        @Field("is_active") isActive: Boolean,
    ): Response<Schedule>

    /**
     * A list field repeats its key once per element, so period = listOf("mon", "tue") sends the
     * period[] key twice, and the default empty list sends no period field at all; type defaults
     * to "week".
     */
    @FormUrlEncoded
    @POST("/api/schedule/{id}/event")
    suspend fun addScheduleEvent(
        @Path("id") id: String,
        @Field("start") start: String,
        @Field("end") end: String,
        @Field("period[]") period: List<String> = arrayListOf(),
        @Field("type") type: String = "week"
    ): Response<Schedule>

    /**
     * Here period is a single string sent under the plain key period, not the repeated period[]
     * list used when adding an event.
     */
    @FormUrlEncoded
    @PUT("/api/schedule/{id}/event/{event_id}")
    suspend fun editScheduleEvent(
        @Path("id") scheduleId: String,
        @Path("event_id") eventId: String,
        @Field("start") start: String,
        @Field("end") end: String,
        @Field("period") period: String,
        @Field("type") type: String = "week"
    ): Response<Schedule>

    /**
     * Unlike the other delete calls, this one parses a Schedule from the response body.
     */
    @DELETE("/api/schedule/{id}/event/{event_id}")
    suspend fun deleteScheduleEvent(
        @Path("id") scheduleId: String,
        @Path("event_id") eventId: String,
    ): Response<Schedule>

    @GET("/api/messages/{id}")
    suspend fun getMessageDetail(@Path("id") id: String): Response<Message>

    @GET("/api/messages/{id}/read")
    suspend fun getMessageMarkRead(@Path("id") id: String): Response<Message>

    /**
     * Each map entry becomes a query parameter, so an empty map requests /api/messages with no
     * query string.
     */
    @GET("/api/messages")
    suspend fun getMessages(@QueryMap params: Map<String, String>): Response<List<Message>>

    /**
     * platform defaults to "android", so callers normally pass only the token.
     */
    @FormUrlEncoded
    @POST("/api/notifications/subscribe")
    suspend fun notificationsSubscribe(
        @Field("token") deviceToken: String,
        @Field("platform") platform: String = "android"
    ): Response<JsonObject>

    /**
     * Sends the same token and platform pair as notificationsSubscribe, to the unsubscribe path.
     */
    @FormUrlEncoded
    @POST("/api/notifications/unsubscribe")
    suspend fun notificationsUnsubscribe(
        @Field("token") deviceToken: String,
        @Field("platform") platform: String = "android"
    ): Response<JsonObject>

    /**
     * The mac argument goes under the form key address, and a null type is left out of the
     * request.
     */
    @FormUrlEncoded
    @POST("/api/device-available")
    suspend fun checkAvailableDevice(
        @Field("address") mac: String,
        @Field("type") type: String? = null
    ): Response<AvailableDevice>

    /**
     * is_connected defaults to false, so pingConnection(mac) sends is_connected=false unless true
     * is passed.
     */
    @FormUrlEncoded
    @POST("/api/device-connection")
    suspend fun pingConnection(
        @Field("address") mac: String,
        @Field("is_connected") isConnected: Boolean = false
    ): Response<Any>

    /**
     * slug fills the id placeholder in the path.
     */
    @GET("/api/information/{id}")
    suspend fun getInformation(@Path("id") slug: String): Response<Information>

    @GET("/api/settings/{id}/values")
    suspend fun getSettingsSelectValues(@Path("id") id: String): Response<List<SelectValue>>

    /**
     * The path id and the query map combine, so a map of x to y requests
     * /api/devices/{id}/history?x=y.
     */
    @GET("/api/devices/{id}/history")
    suspend fun getDeviceHistory(
        @Path("id") id: String,
        @QueryMap params: Map<String, String>,
    ): Response<List<History>>

    /**
     * macAddress is posted under the key address, the same key the device availability and
     * connection calls use.
     */
    @FormUrlEncoded
    @POST("/api/report")
    suspend fun customerServiceMessage(
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("name") name: String,
        @Field("comment") comment: String,
        @Field("address") macAddress: String
    ): Response<Any>
}
