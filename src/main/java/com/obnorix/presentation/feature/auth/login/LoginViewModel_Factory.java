/*
 * Builds LoginViewModel objects from a SavedStateHandle passed by the caller and three
 * dependencies taken from Providers: a LoginUseCase, a CheckUserAuthenticatedUseCase and an
 * AuthSessionManager. The static create stores the three Providers. get fetches one value from
 * each Provider and passes them to newInstance, which calls the constructor.
 */
package com.obnorix.presentation.feature.auth.login;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.controller.auth.AuthSessionManager;
import com.obnorix.domain.usecase.auth.CheckUserAuthenticatedUseCase;
import com.obnorix.domain.usecase.auth.LoginUseCase;

import javax.inject.Provider;

public final class LoginViewModel_Factory {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<CheckUserAuthenticatedUseCase> authenticatedUseCaseProvider;

  private final Provider<AuthSessionManager> authSessionManagerProvider;

  public LoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider, Provider<CheckUserAuthenticatedUseCase> authenticatedUseCaseProvider, Provider<AuthSessionManager> authSessionManagerProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.authenticatedUseCaseProvider = authenticatedUseCaseProvider;
    this.authSessionManagerProvider = authSessionManagerProvider;
  }

  public LoginViewModel get(SavedStateHandle handle) {
    // Calls each provider once, in the order login use case, authentication check, then session
    // manager. That order matches the constructor's parameters, and swapping two arguments of the
    // same type would compile silently. Whether instances are shared across view models depends on
    // each Provider's binding.
    return newInstance(handle, loginUseCaseProvider.get(), authenticatedUseCaseProvider.get(), authSessionManagerProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<CheckUserAuthenticatedUseCase> authenticatedUseCaseProvider,
      Provider<AuthSessionManager> authSessionManagerProvider) {
    return new LoginViewModel_Factory(loginUseCaseProvider, authenticatedUseCaseProvider, authSessionManagerProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a view model directly without
   * any Provider. The arguments go to the constructor in the order given here.
   */
  public static LoginViewModel newInstance(SavedStateHandle handle, LoginUseCase loginUseCase,
      CheckUserAuthenticatedUseCase checkUserAuthenticatedUseCase,
      AuthSessionManager authSessionManager) {
    return new LoginViewModel(handle, loginUseCase, checkUserAuthenticatedUseCase, authSessionManager);
  }
}
