/*
 * Builds the networking graph for Hilt. Auth headers read from the session store feed an
 * interceptor, and that interceptor runs first in an OkHttp client that also logs at body level.
 * Retrofit combines this client with a Gson converter and the run-time base URL to create
 * ApiService. The header and interceptor providers are singletons, while the client, Retrofit and
 * the service are built anew for each injection.
 */
package com.obnorix.di

import com.obnorix.domain.api.Api
import com.obnorix.domain.api.ApiService
import com.obnorix.domain.api.AuthHeaders
import com.obnorix.domain.api.AuthInterceptor
import com.obnorix.domain.store.AuthSessionStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class ApiModule {
    @Provides
    fun provideOkHttpClient(authInterceptor: AuthInterceptor): OkHttpClient {
        val okHttp = OkHttpClient.Builder()
        // This is added before the logging interceptor, so logged requests already carry the
        // headers that the auth interceptor adds.
        okHttp.addInterceptor(authInterceptor)
        val logging = HttpLoggingInterceptor()
        // BODY level logs the headers and full bodies of every request and response.
        logging.level = HttpLoggingInterceptor.Level.BODY
        // keep the session token out of the logs
        logging.redactHeader(Api.HEADER_AUTH)
        okHttp.addInterceptor(logging)
        // Reads and writes each time out after one minute; the connect timeout keeps OkHttp's
        // default.
        okHttp.readTimeout(1, TimeUnit.MINUTES)
        okHttp.writeTimeout(1, TimeUnit.MINUTES)
        return okHttp.build()
    }

    @Provides
    @Singleton
    fun provideAuthInterceptor(
        headers: AuthHeaders
    ): Interceptor {
        return AuthInterceptor(headers)
    }

    @Provides
    @Singleton
    fun provideAuthHeaders(store: AuthSessionStore): AuthHeaders {
        return AuthHeaders(store)
    }

    @Provides
    fun provideConverterFactory(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }

    @Provides
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(Api.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(gsonConverterFactory)
            .build()
    }

    @Provides
    fun provideApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }
}
