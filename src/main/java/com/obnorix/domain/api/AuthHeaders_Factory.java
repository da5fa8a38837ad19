/*
 * Builds AuthHeaders by calling their constructor directly with an AuthSessionStore taken from the
 * provider on each get call. Unlike the module-based path, this one involves no module and no null
 * check on the result.
 */
package com.obnorix.domain.api;

import com.obnorix.domain.store.AuthSessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthHeaders_Factory implements Factory<AuthHeaders> {
  private final Provider<AuthSessionStore> authProvider;

  public AuthHeaders_Factory(Provider<AuthSessionStore> authProvider) {
    this.authProvider = authProvider;
  }

  @Override
  public AuthHeaders get() {
    return newInstance(authProvider.get());
  }

  public static AuthHeaders_Factory create(Provider<AuthSessionStore> authProvider) {
    return new AuthHeaders_Factory(authProvider);
  }

  /**
   * This static method lets callers that already hold a store build headers without creating a
   * factory.
   */
  public static AuthHeaders newInstance(AuthSessionStore auth) {
    return new AuthHeaders(auth);
  }
}
