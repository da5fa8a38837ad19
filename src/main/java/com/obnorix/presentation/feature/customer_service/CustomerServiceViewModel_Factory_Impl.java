/*
 * Adapts a CustomerServiceViewModel_Factory to the CustomerServiceViewModel.Factory interface. The
 * instance create(handle) forwards to the delegate's get. The static create wraps one adapter in a
 * Provider from InstanceFactory.
 */
package com.obnorix.presentation.feature.customer_service;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CustomerServiceViewModel_Factory_Impl implements CustomerServiceViewModel.Factory {
  private final CustomerServiceViewModel_Factory delegateFactory;

  CustomerServiceViewModel_Factory_Impl(CustomerServiceViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CustomerServiceViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Has the same name as the instance method but builds no view model. It returns a Provider that
   * hands back the same adapter object on every get.
   */
  public static Provider<CustomerServiceViewModel.Factory> create(
      CustomerServiceViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CustomerServiceViewModel_Factory_Impl(delegateFactory));
  }
}
