/*
 * Populates three fields on an existing BaseFragment: the view-model assisted factory, a
 * LogoutUseCase and a NotificationHelper. Each field has its own Provider, read once per
 * injectMembers call, and a matching static inject method that performs the plain field
 * assignment. The generic parameters mirror BaseFragment's, so the same injector serves any
 * fragment subtype whose VMAF builds its VM.
 */
package com.obnorix.presentation.base;

import androidx.viewbinding.ViewBinding;

import com.obnorix.domain.usecase.auth.LogoutUseCase;
import com.obnorix.presentation.feature.message.push.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<VB extends ViewBinding, VMAF extends ViewModelAssistedFactory<VM>, VM extends BaseViewModel<VS, VE, VA>, VS extends ViewState, VE extends ViewEvent, VA extends ViewAction> implements MembersInjector<BaseFragment<VB, VMAF, VM, VS, VE, VA>> {
  private final Provider<VMAF> viewModelAssistedFactoryProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * Providers are only stored here; no dependency is obtained until injectMembers runs.
   */
  public BaseFragment_MembersInjector(Provider<VMAF> viewModelAssistedFactoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.viewModelAssistedFactoryProvider = viewModelAssistedFactoryProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * Used in place of the constructor; the explicit type arguments tie the new injector to the
   * caller's inferred generics.
   */
  public static <VB extends ViewBinding, VMAF extends ViewModelAssistedFactory<VM>, VM extends BaseViewModel<VS, VE, VA>, VS extends ViewState, VE extends ViewEvent, VA extends ViewAction> MembersInjector<BaseFragment<VB, VMAF, VM, VS, VE, VA>> create(
      Provider<VMAF> viewModelAssistedFactoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new BaseFragment_MembersInjector<VB, VMAF, VM, VS, VE, VA>(viewModelAssistedFactoryProvider, logoutUseCaseProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(BaseFragment<VB, VMAF, VM, VS, VE, VA> instance) {
    // Fields are set in a fixed order: factory, then logout use case, then notification helper. If
    // a Provider throws, the fields before it stay set and the fields after it are left untouched.
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
    injectLogoutUseCase(instance, logoutUseCaseProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  /**
   * Each static injector writes one field and nothing else, so a caller can supply a single
   * dependency by hand; the assignments require the fields to be visible from this package.
   */
  public static <VB extends ViewBinding, VMAF extends ViewModelAssistedFactory<VM>, VM extends BaseViewModel<VS, VE, VA>, VS extends ViewState, VE extends ViewEvent, VA extends ViewAction> void injectViewModelAssistedFactory(
      BaseFragment<VB, VMAF, VM, VS, VE, VA> instance, VMAF viewModelAssistedFactory) {
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }

  public static <VB extends ViewBinding, VMAF extends ViewModelAssistedFactory<VM>, VM extends BaseViewModel<VS, VE, VA>, VS extends ViewState, VE extends ViewEvent, VA extends ViewAction> void injectLogoutUseCase(
      BaseFragment<VB, VMAF, VM, VS, VE, VA> instance, LogoutUseCase logoutUseCase) {
    instance.logoutUseCase = logoutUseCase;
  }

  public static <VB extends ViewBinding, VMAF extends ViewModelAssistedFactory<VM>, VM extends BaseViewModel<VS, VE, VA>, VS extends ViewState, VE extends ViewEvent, VA extends ViewAction> void injectNotificationHelper(
      BaseFragment<VB, VMAF, VM, VS, VE, VA> instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
