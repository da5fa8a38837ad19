/*
 * Builds CustomerServiceViewModel objects from a SavedStateHandle passed by the caller and a
 * CustomerServiceUseCase taken from a Provider. The static create wraps the Provider in a factory.
 * get then fetches a use case and passes it with the handle to newInstance, which calls the
 * constructor.
 */
package com.obnorix.presentation.feature.customer_service;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.usecase.customer_service.CustomerServiceUseCase;

import javax.inject.Provider;

public final class CustomerServiceViewModel_Factory {
  private final Provider<CustomerServiceUseCase> customerServiceUseCaseProvider;

  public CustomerServiceViewModel_Factory(
      Provider<CustomerServiceUseCase> customerServiceUseCaseProvider) {
    this.customerServiceUseCaseProvider = customerServiceUseCaseProvider;
  }

  /**
   * Calls the provider once for each view model, so two view models get the same use case only if
   * that Provider is bound to return one shared instance.
   */
  public CustomerServiceViewModel get(SavedStateHandle handle) {
    return newInstance(handle, customerServiceUseCaseProvider.get());
  }

  public static CustomerServiceViewModel_Factory create(
      Provider<CustomerServiceUseCase> customerServiceUseCaseProvider) {
    return new CustomerServiceViewModel_Factory(customerServiceUseCaseProvider);
  }

  public static CustomerServiceViewModel newInstance(SavedStateHandle handle,
      CustomerServiceUseCase customerServiceUseCase) {
    return new CustomerServiceViewModel(handle, customerServiceUseCase);
  }
}
