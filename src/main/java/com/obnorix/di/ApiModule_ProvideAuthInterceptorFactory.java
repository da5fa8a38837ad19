/*
 * Supplies an OkHttp Interceptor to Dagger by having ApiModule build one from AuthHeaders. Each
 * get call asks the headers provider for AuthHeaders, then calls the static
 * provideAuthInterceptor, which calls the module method and turns a null result into an exception.
 */
package com.obnorix.di;

import com.obnorix.domain.api.AuthHeaders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ApiModule_ProvideAuthInterceptorFactory implements Factory<Interceptor> {
  private final ApiModule module;

  private final Provider<AuthHeaders> headersProvider;

  public ApiModule_ProvideAuthInterceptorFactory(ApiModule module,
      Provider<AuthHeaders> headersProvider) {
    this.module = module;
    this.headersProvider = headersProvider;
  }

  @Override
  public Interceptor get() {
    // This factory keeps no instance, so reuse of one Interceptor depends on how callers wrap it.
    return provideAuthInterceptor(module, headersProvider.get());
  }

  public static ApiModule_ProvideAuthInterceptorFactory create(ApiModule module,
      Provider<AuthHeaders> headersProvider) {
    return new ApiModule_ProvideAuthInterceptorFactory(module, headersProvider);
  }

  public static Interceptor provideAuthInterceptor(ApiModule module, AuthHeaders headers) {
    return Preconditions.checkNotNullFromProvides(module.provideAuthInterceptor(headers));
  }
}
