/*
 * Turns a raw lock result into Result<Boolean>. On success the value is cast to BoxLockResult and
 * isSuccess() is passed on, so any other type makes the cast throw. A CommandTimeoutException
 * becomes success carrying whether the device address is still connected, and any other error
 * passes through as failure.
 */
package com.obnorix.presentation.feature.device.detail

import com.soltavex.support.ble.exception.CommandTimeoutException
import com.soltavex.support.ble.protocol.box.model.BoxLockResult

internal class LockResultHandler(private val callback: (Result<Boolean>) -> Unit, private val model: DeviceDetailViewModel) :
    Function1<Result<Any?>, Unit> {

    override operator fun invoke(result: Result<Any?>) {
        result.onSuccess {
            callback(Result.success((it as BoxLockResult).isSuccess()))
        }

        result.exceptionOrNull()?.let { error ->
            when (error) {
                is CommandTimeoutException -> {
                    val isConnected = model.deviceManager.isConnected(model.device?.address.orEmpty())
                    callback(Result.success(isConnected))
                }
                else -> {
                    callback(Result.failure(error))
                }
            }
        }
    }
}
