// Stand-in for the vendor BLE SDK (served by no registry): annotations read by ProtocolRetrofit.
// Own code written from the app's callers.
package com.soltavex.support.ble.rover.annotations

/** The command id a command interface method sends. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CommandID(val value: Int)

/** An Int parameter sent as one unsigned byte. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class U8
