/*
 * Supplies OkHttpClient instances from ApiModule.provideOkHttpClient, passing it an
 * AuthInterceptor taken from authInterceptorProvider. Each get() asks the provider again and calls
 * the module again, and nothing is cached in this class.
 */
package com.obnorix.di;

import com.obnorix.domain.api.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  public ApiModule_ProvideOkHttpClientFactory(ApiModule module,
      Provider<AuthInterceptor> authInterceptorProvider) {
    this.module = module;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, authInterceptorProvider.get());
  }

  public static ApiModule_ProvideOkHttpClientFactory create(ApiModule module,
      Provider<AuthInterceptor> authInterceptorProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(module, authInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApiModule module,
      AuthInterceptor authInterceptor) {
    // A null result from the module becomes a NullPointerException here, rather than a null client
    // being handed on.
    return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(authInterceptor));
  }
}
