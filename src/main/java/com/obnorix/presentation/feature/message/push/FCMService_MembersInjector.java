/*
 * Injects three dependencies into an existing FCMService by assigning its helper, authSessionStore
 * and subscribeUseCase fields directly. injectMembers resolves each provider and calls the
 * matching static setter. FCMService_Factory calls those same setters, so both ways of creating a
 * service assign the fields identically.
 */
package com.obnorix.presentation.feature.message.push;

import com.obnorix.domain.store.AuthSessionStore;
import com.obnorix.domain.usecase.push.NotificationSubscribeUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FCMService_MembersInjector implements MembersInjector<FCMService> {
  private final Provider<NotificationHelper> helperProvider;

  private final Provider<AuthSessionStore> authSessionStoreProvider;

  private final Provider<NotificationSubscribeUseCase> subscribeUseCaseProvider;

  public FCMService_MembersInjector(Provider<NotificationHelper> helperProvider,
      Provider<AuthSessionStore> authSessionStoreProvider,
      Provider<NotificationSubscribeUseCase> subscribeUseCaseProvider) {
    this.helperProvider = helperProvider;
    this.authSessionStoreProvider = authSessionStoreProvider;
    this.subscribeUseCaseProvider = subscribeUseCaseProvider;
  }

  public static MembersInjector<FCMService> create(Provider<NotificationHelper> helperProvider,
      Provider<AuthSessionStore> authSessionStoreProvider,
      Provider<NotificationSubscribeUseCase> subscribeUseCaseProvider) {
    return new FCMService_MembersInjector(helperProvider, authSessionStoreProvider, subscribeUseCaseProvider);
  }

  /**
   * Assigns in a fixed order: helper, then session store, then subscribe use case. Calling it
   * again on the same instance replaces all three fields with whatever the providers return next.
   */
  @Override
  public void injectMembers(FCMService instance) {
    injectHelper(instance, helperProvider.get());
    injectAuthSessionStore(instance, authSessionStoreProvider.get());
    injectSubscribeUseCase(instance, subscribeUseCaseProvider.get());
  }

  /**
   * Assigns the field directly, so these fields must be visible to this class and cannot be
   * private.
   */
  public static void injectHelper(FCMService instance, NotificationHelper helper) {
    instance.helper = helper;
  }

  public static void injectAuthSessionStore(FCMService instance, AuthSessionStore authSessionStore) {
    instance.authSessionStore = authSessionStore;
  }

  public static void injectSubscribeUseCase(FCMService instance,
      NotificationSubscribeUseCase subscribeUseCase) {
    instance.subscribeUseCase = subscribeUseCase;
  }
}
