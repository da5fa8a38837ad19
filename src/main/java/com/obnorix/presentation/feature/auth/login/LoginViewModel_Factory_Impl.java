/*
 * Adapts a LoginViewModel_Factory to the LoginViewModel.Factory interface. The instance
 * create(handle) forwards to the delegate's get. The static create wraps one adapter in a Provider
 * from InstanceFactory.
 */
package com.obnorix.presentation.feature.auth.login;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LoginViewModel_Factory_Impl implements LoginViewModel.Factory {
  private final LoginViewModel_Factory delegateFactory;

  LoginViewModel_Factory_Impl(LoginViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LoginViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Returns a Provider that gives back this same adapter on every get, so all callers share one
   * delegate factory.
   */
  public static Provider<LoginViewModel.Factory> create(LoginViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LoginViewModel_Factory_Impl(delegateFactory));
  }
}
