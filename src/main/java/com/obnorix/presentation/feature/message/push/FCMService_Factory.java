/*
 * Creates FCMService objects by calling the no-argument constructor and then setting three fields
 * through FCMService_MembersInjector. No values come from the caller: get takes no arguments and,
 * on each call, pulls a NotificationHelper, an AuthSessionStore and a NotificationSubscribeUseCase
 * from providers.
 */
package com.obnorix.presentation.feature.message.push;

import com.obnorix.domain.store.AuthSessionStore;
import com.obnorix.domain.usecase.push.NotificationSubscribeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FCMService_Factory implements Factory<FCMService> {
  private final Provider<NotificationHelper> helperProvider;

  private final Provider<AuthSessionStore> authSessionStoreProvider;

  private final Provider<NotificationSubscribeUseCase> subscribeUseCaseProvider;

  public FCMService_Factory(Provider<NotificationHelper> helperProvider,
      Provider<AuthSessionStore> authSessionStoreProvider,
      Provider<NotificationSubscribeUseCase> subscribeUseCaseProvider) {
    this.helperProvider = helperProvider;
    this.authSessionStoreProvider = authSessionStoreProvider;
    this.subscribeUseCaseProvider = subscribeUseCaseProvider;
  }

  @Override
  public FCMService get() {
    // Construction and injection are separate steps. The fields are only assigned after the
    // constructor returns, so code that runs inside the FCMService constructor cannot rely on
    // them.
    FCMService instance = newInstance();
    FCMService_MembersInjector.injectHelper(instance, helperProvider.get());
    FCMService_MembersInjector.injectAuthSessionStore(instance, authSessionStoreProvider.get());
    FCMService_MembersInjector.injectSubscribeUseCase(instance, subscribeUseCaseProvider.get());
    return instance;
  }

  public static FCMService_Factory create(Provider<NotificationHelper> helperProvider,
      Provider<AuthSessionStore> authSessionStoreProvider,
      Provider<NotificationSubscribeUseCase> subscribeUseCaseProvider) {
    return new FCMService_Factory(helperProvider, authSessionStoreProvider, subscribeUseCaseProvider);
  }

  /**
   * Builds a bare instance with none of the three fields assigned; callers that use it directly
   * must inject those fields themselves.
   */
  public static FCMService newInstance() {
    return new FCMService();
  }
}
