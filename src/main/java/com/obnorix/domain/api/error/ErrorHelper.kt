/*
 * Turns a thrown error into one ErrorViewEvent passed to the caller's callback. HTTP failures
 * become an ErrorHttpEvent whose text comes from the JSON error body. Socket and host failures
 * become the shared internet-connection event. The two device command exceptions become
 * resource-string messages, and anything else shows its own message. hasHttpCode lets callers
 * branch on a status code. The object holds no state.
 */
package com.obnorix.domain.api.error

import com.google.gson.Gson
import com.obnorix.R
import com.obnorix.presentation.base.ErrorHttpEvent
import com.obnorix.presentation.base.ErrorInternetConnectionEvent
import com.obnorix.presentation.base.ErrorMessageEvent
import com.obnorix.presentation.base.ErrorViewEvent
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.logE
import com.soltavex.support.ble.exception.CommandException
import com.soltavex.support.ble.exception.CommandTimeoutException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

object ErrorHelper {

    /**
     * A null throwable does nothing, not even the log line. Otherwise action runs once, before the
     * error is logged. The first matching branch wins.
     */
    fun handleErrorEvent(throwable: Throwable?, action: (ErrorViewEvent) -> Unit) {
        throwable?.apply {
            when (this) {
                is HttpException -> httpException(throwable = this, action = action)
                is UnknownHostException -> errorInternetConnection(action)
                is SocketTimeoutException -> errorInternetConnection(action)
                is ConnectException -> errorInternetConnection(action)
                is SocketException -> errorInternetConnection(action)
                is CommandException -> {
                    action(ErrorMessageEvent(Text.ResourceId(R.string.error_device_interacting)))
                }

                is CommandTimeoutException -> {
                    action(ErrorMessageEvent(Text.ResourceId(R.string.error_device_connection)))
                }

                else -> action(ErrorMessageEvent(Text.String(message ?: "")))
            }
            logE("Handle error: ${message}")
        }
    }

    /**
     * Any throwable that is not an HttpException gives false, whatever the code.
     */
    fun hasHttpCode(throwable: Throwable, code: Int): Boolean {
        if (throwable is HttpException) {
            return throwable.code() == code
        }
        return false
    }

    private fun errorInternetConnection(action: (ErrorViewEvent) -> Unit) {
        action(ErrorInternetConnectionEvent)
    }

    private fun httpException(throwable: HttpException, action: (ErrorViewEvent) -> Unit) {
        val response: String? = throwable.response()?.errorBody()?.string()
        val errorText = getHttpErrorMessage(response, throwable.code())
        action(ErrorHttpEvent(errorText, throwable.code()))
    }

    /**
     * Takes the first entry of "errors": {"errors":[{"message":"Bad pin"}]} gives "Bad pin", and
     * an empty array gives empty text. Invalid JSON, or a null body that Gson turns into null,
     * lands in the catch; code 500 then gives "500: Server error. Try again later".
     */
    private fun getHttpErrorMessage(response: String?, code: Int): Text {
        try {
            val body = Gson().fromJson(response, HttpError::class.java)
            return Text.String(body.errors.firstOrNull()?.message ?: "")
        } catch (e: Exception) {
            return Text.String("$code: $DEFAULT_HTTP_ERROR_MESSAGE")
        }
    }

}
