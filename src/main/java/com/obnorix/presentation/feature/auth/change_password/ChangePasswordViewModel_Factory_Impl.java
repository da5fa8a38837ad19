/*
 * Adapts a ChangePasswordViewModel_Factory to the ChangePasswordViewModel.Factory interface. The
 * instance create(handle) forwards to the delegate's get. The static create wraps one adapter in a
 * Provider from InstanceFactory.
 */
package com.obnorix.presentation.feature.auth.change_password;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory_Impl implements ChangePasswordViewModel.Factory {
  private final ChangePasswordViewModel_Factory delegateFactory;

  ChangePasswordViewModel_Factory_Impl(ChangePasswordViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChangePasswordViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Has the same name as the instance method but takes a different parameter type. It returns a
   * Provider that hands back the same adapter on every get, so all callers share one delegate.
   */
  public static Provider<ChangePasswordViewModel.Factory> create(
      ChangePasswordViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChangePasswordViewModel_Factory_Impl(delegateFactory));
  }
}
