/*
 * Builds an AuthInterceptor by calling its constructor directly with AuthHeaders taken from the
 * provider on each get call. No module is involved, and every call creates a new interceptor.
 */
package com.obnorix.domain.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<AuthHeaders> headersProvider;

  public AuthInterceptor_Factory(Provider<AuthHeaders> headersProvider) {
    this.headersProvider = headersProvider;
  }

  @Override
  public AuthInterceptor get() {
    return newInstance(headersProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<AuthHeaders> headersProvider) {
    return new AuthInterceptor_Factory(headersProvider);
  }

  /**
   * This static method is usable without a factory when the caller already holds AuthHeaders.
   */
  public static AuthInterceptor newInstance(AuthHeaders headers) {
    return new AuthInterceptor(headers);
  }
}
