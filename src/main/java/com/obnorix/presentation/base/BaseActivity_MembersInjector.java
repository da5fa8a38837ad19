/*
 * Fills the notificationHelper field of an already-constructed BaseActivity. injectMembers fetches
 * a NotificationHelper from the stored Provider and hands it to the static
 * injectNotificationHelper, which assigns the field directly. The type parameters copy those of
 * BaseActivity, so one injector class fits every concrete activity subtype.
 */
package com.obnorix.presentation.base;

import androidx.viewbinding.ViewBinding;

import com.obnorix.presentation.feature.message.push.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<VB extends ViewBinding, VM extends BaseViewModel<VS, VE, VA>, VS extends ViewState, VE extends ViewEvent, VA extends ViewAction> implements MembersInjector<BaseActivity<VB, VM, VS, VE, VA>> {
  private final Provider<NotificationHelper> notificationHelperProvider;

  public BaseActivity_MembersInjector(Provider<NotificationHelper> notificationHelperProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static <VB extends ViewBinding, VM extends BaseViewModel<VS, VE, VA>, VS extends ViewState, VE extends ViewEvent, VA extends ViewAction> MembersInjector<BaseActivity<VB, VM, VS, VE, VA>> create(
      Provider<NotificationHelper> notificationHelperProvider) {
    return new BaseActivity_MembersInjector<VB, VM, VS, VE, VA>(notificationHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity<VB, VM, VS, VE, VA> instance) {
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  /**
   * Static, so a caller can set the field without an injector; the direct assignment compiles only
   * because the field is visible from this package.
   */
  public static <VB extends ViewBinding, VM extends BaseViewModel<VS, VE, VA>, VS extends ViewState, VE extends ViewEvent, VA extends ViewAction> void injectNotificationHelper(
      BaseActivity<VB, VM, VS, VE, VA> instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
