// Stand-in for the vendor BLE SDK (served by no registry): commands, calls, replies and callbacks.
// Own code written from the app's callers.
package com.soltavex.support.ble.core

/** A reply object that the SDK fills with the reply payload of its command. */
interface BufferDeserializable {
    fun setBuffer(buffer: ByteArray)
}

/** A command: its id, the payload sent after it, and the class its reply is parsed into. */
interface ICommand<T> {
    val cmd: Int
    val payload: ByteArray
    val resultType: Class<T>
}

interface IResp<T> {
    val result: T?
}

interface ISessionCall<T> {
    /** How many times the command is sent again after an attempt got no reply in time. */
    fun retry(count: Int): ISessionCall<T>

    /** How long one attempt waits for the reply, in milliseconds. */
    fun timeout(millis: Long): ISessionCall<T>

    /** Sends the command once the session is ready; the callback runs on the main thread. */
    fun enqueue(callback: SessionCallback<T>)
}

interface SessionCallback<T> {
    fun onFailure(call: ISessionCall<T>, tr: Throwable)
    fun onSuccess(call: ISessionCall<T>, data: IResp<T>)
}
