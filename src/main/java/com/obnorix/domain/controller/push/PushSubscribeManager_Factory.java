/*
 * Builds PushSubscribeManager objects from three providers, one each for AuthSessionStore,
 * NotificationSubscribeUseCase and NotificationUnSubscribeUseCase. The providers are fixed at
 * construction and reused by every get() call. Each get() takes one value from each provider and
 * passes them, in that order, to newInstance, which calls the PushSubscribeManager constructor.
 * create() wraps providers in a new factory, and newInstance() builds a manager from values the
 * caller already holds.
 */
package com.obnorix.domain.controller.push;

import com.obnorix.domain.store.AuthSessionStore;
import com.obnorix.domain.usecase.push.NotificationSubscribeUseCase;
import com.obnorix.domain.usecase.push.NotificationUnSubscribeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushSubscribeManager_Factory implements Factory<PushSubscribeManager> {
  private final Provider<AuthSessionStore> authSessionStoreProvider;

  private final Provider<NotificationSubscribeUseCase> notificationSubscribeUseCaseProvider;

  private final Provider<NotificationUnSubscribeUseCase> notificationUnSubscribeUseCaseProvider;

  public PushSubscribeManager_Factory(
      Provider<AuthSessionStore> authSessionStoreProvider,
      Provider<NotificationSubscribeUseCase> notificationSubscribeUseCaseProvider,
      Provider<NotificationUnSubscribeUseCase> notificationUnSubscribeUseCaseProvider) {
    this.authSessionStoreProvider = authSessionStoreProvider;
    this.notificationSubscribeUseCaseProvider = notificationSubscribeUseCaseProvider;
    this.notificationUnSubscribeUseCaseProvider = notificationUnSubscribeUseCaseProvider;
  }

  @Override
  public PushSubscribeManager get() {
    // Java evaluates these arguments left to right, so the session store is fetched before the two
    // use cases. Each call builds a new manager, and whether its three parts are shared between
    // managers depends only on what each provider returns.
    return newInstance(authSessionStoreProvider.get(), notificationSubscribeUseCaseProvider.get(), notificationUnSubscribeUseCaseProvider.get());
  }

  public static PushSubscribeManager_Factory create(
      Provider<AuthSessionStore> authSessionStoreProvider,
      Provider<NotificationSubscribeUseCase> notificationSubscribeUseCaseProvider,
      Provider<NotificationUnSubscribeUseCase> notificationUnSubscribeUseCaseProvider) {
    return new PushSubscribeManager_Factory(authSessionStoreProvider, notificationSubscribeUseCaseProvider, notificationUnSubscribeUseCaseProvider);
  }

  public static PushSubscribeManager newInstance(AuthSessionStore authSessionStore,
      NotificationSubscribeUseCase notificationSubscribeUseCase,
      NotificationUnSubscribeUseCase notificationUnSubscribeUseCase) {
    return new PushSubscribeManager(authSessionStore, notificationSubscribeUseCase, notificationUnSubscribeUseCase);
  }
}
