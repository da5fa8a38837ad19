// Stand-in for the vendor BLE SDK (served by no registry): command errors. The two are siblings, so
// a timeout is never taken for a failed exchange. Own code written from the app's callers.
package com.soltavex.support.ble.exception

/** The exchange failed: the link was lost, or the reply could not be read. */
class CommandException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** No reply came within the timeout, retries included. */
class CommandTimeoutException(message: String) : Exception(message)
