/*
 * Sets the authSessionManager and dateManager fields of App from two providers. The constructor or
 * create stores the providers, and injectMembers calls get() on each in turn and passes the
 * results to the static setters. The setters write the fields directly and can also be called on
 * their own with values already in hand.
 */
package com.obnorix.app;

import com.obnorix.domain.controller.auth.AuthSessionManager;
import com.obnorix.other.date.DateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<AuthSessionManager> authSessionManagerProvider;

  private final Provider<DateManager> dateManagerProvider;

  public App_MembersInjector(Provider<AuthSessionManager> authSessionManagerProvider,
      Provider<DateManager> dateManagerProvider) {
    this.authSessionManagerProvider = authSessionManagerProvider;
    this.dateManagerProvider = dateManagerProvider;
  }

  public static MembersInjector<App> create(
      Provider<AuthSessionManager> authSessionManagerProvider,
      Provider<DateManager> dateManagerProvider) {
    return new App_MembersInjector(authSessionManagerProvider, dateManagerProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Each injectMembers call asks both providers again; whether that returns the same objects as
    // before depends on how the providers are scoped.
    injectAuthSessionManager(instance, authSessionManagerProvider.get());
    injectDateManager(instance, dateManagerProvider.get());
  }

  public static void injectAuthSessionManager(App instance, AuthSessionManager authSessionManager) {
    instance.authSessionManager = authSessionManager;
  }

  public static void injectDateManager(App instance, DateManager dateManager) {
    instance.dateManager = dateManager;
  }
}
