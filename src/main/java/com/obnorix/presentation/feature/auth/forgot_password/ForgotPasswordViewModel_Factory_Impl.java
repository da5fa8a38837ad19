/*
 * Adapts a ForgotPasswordViewModel_Factory to the ForgotPasswordViewModel.Factory interface. The
 * instance create(handle) forwards to the delegate's get. The static create wraps one adapter in a
 * Provider from InstanceFactory.
 */
package com.obnorix.presentation.feature.auth.forgot_password;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory_Impl implements ForgotPasswordViewModel.Factory {
  private final ForgotPasswordViewModel_Factory delegateFactory;

  ForgotPasswordViewModel_Factory_Impl(ForgotPasswordViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ForgotPasswordViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Unlike the instance create, this builds no view model. It returns a Provider that hands back
   * the same adapter object on every get.
   */
  public static Provider<ForgotPasswordViewModel.Factory> create(
      ForgotPasswordViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ForgotPasswordViewModel_Factory_Impl(delegateFactory));
  }
}
