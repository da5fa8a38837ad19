/*
 * Supplies MainActivity objects through Dagger's Factory. get builds the activity with its
 * no-argument constructor and then sets its NotificationHelper through
 * BaseActivity_MembersInjector, so every returned activity already holds the helper.
 */
package com.obnorix.presentation.feature.main;

import com.obnorix.presentation.base.BaseActivity_MembersInjector;
import com.obnorix.presentation.feature.message.push.NotificationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivity_Factory implements Factory<MainActivity> {
  private final Provider<NotificationHelper> notificationHelperProvider;

  public MainActivity_Factory(Provider<NotificationHelper> notificationHelperProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public MainActivity get() {
    MainActivity instance = newInstance();
    // Injection happens after construction, so the helper is not yet set while the MainActivity
    // constructor runs.
    BaseActivity_MembersInjector.injectNotificationHelper(instance, notificationHelperProvider.get());
    return instance;
  }

  public static MainActivity_Factory create(
      Provider<NotificationHelper> notificationHelperProvider) {
    return new MainActivity_Factory(notificationHelperProvider);
  }

  /**
   * Returns a bare activity with no helper injected; only get performs the injection.
   */
  public static MainActivity newInstance() {
    return new MainActivity();
  }
}
