/*
 * Supplies AuthSessionStore objects: each get() takes a SharedPreferences from the provider held
 * since construction and hands it to the store's constructor through newInstance.
 */
package com.obnorix.domain.store;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthSessionStore_Factory implements Factory<AuthSessionStore> {
  private final Provider<SharedPreferences> preferenceProvider;

  public AuthSessionStore_Factory(Provider<SharedPreferences> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public AuthSessionStore get() {
    // A new store is built on every call, wrapping whatever SharedPreferences the provider returns
    // at that moment.
    return newInstance(preferenceProvider.get());
  }

  public static AuthSessionStore_Factory create(
      Provider<SharedPreferences> preferenceProvider) {
    return new AuthSessionStore_Factory(preferenceProvider);
  }

  public static AuthSessionStore newInstance(SharedPreferences preference) {
    return new AuthSessionStore(preference);
  }
}
