package com.obnorix.domain.api

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers of [AuthHeaders.data] to every request, read afresh for each one.
 */
class AuthInterceptor @Inject constructor(private val headers: AuthHeaders) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().apply {
            headers.data().forEach { (name, value) -> header(name, value) }
        }.build())
}
