/*
 * Adapts a RegisterViewModel_Factory to the RegisterViewModel.Factory interface. The instance
 * create(handle) forwards to the delegate's get. The static create wraps one adapter in a Provider
 * from InstanceFactory.
 */
package com.obnorix.presentation.feature.auth.registration;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RegisterViewModel_Factory_Impl implements RegisterViewModel.Factory {
  private final RegisterViewModel_Factory delegateFactory;

  RegisterViewModel_Factory_Impl(RegisterViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RegisterViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Has the same name as the instance method but builds no view model. It returns a Provider whose
   * every get yields this one adapter.
   */
  public static Provider<RegisterViewModel.Factory> create(
      RegisterViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RegisterViewModel_Factory_Impl(delegateFactory));
  }
}
