package com.obnorix.other.extensions

import android.util.Log
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

suspend fun Call.await(): Response {
    return suspendCancellableCoroutine { continuation ->
        val callback = object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // A response arriving after cancellation is closed and does not resume the
                // coroutine.
                if (continuation.isCancelled) {
                    response.close()
                    return
                }
                continuation.resume(response) { response.close() }
            }

            override fun onFailure(call: Call, e: IOException) {
                // Don't bother with resuming the continuation if it is already cancelled.
                if (continuation.isCancelled) return
                continuation.resumeWithException(e)
            }
        }

        // OkHttp calls the callback on its own threads, and the coroutine resumes from there.
        enqueue(callback)
        // Cancelling the coroutine also cancels the HTTP call. Its later onFailure is then dropped
        // by the isCancelled check.
        continuation.invokeOnCancellation {
            // Errors from cancel are only logged, so this handler never throws.
            try {
                cancel()
            } catch (ex: Throwable) {
                //Ignore cancel exception
                Log.w("Request", "Exception occurred while cancelling call")
            }
        }
    }
}
