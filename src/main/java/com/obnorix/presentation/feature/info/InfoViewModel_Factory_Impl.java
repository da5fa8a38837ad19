/*
 * Exposes InfoViewModel_Factory through the InfoViewModel.Factory interface by passing create to
 * the delegate's get with the arguments in the same order.
 */
package com.obnorix.presentation.feature.info;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class InfoViewModel_Factory_Impl implements InfoViewModel.Factory {
  private final InfoViewModel_Factory delegateFactory;

  InfoViewModel_Factory_Impl(InfoViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InfoViewModel create(SavedStateHandle savedStateHandle, String firstValue, String secondValue) {
    return delegateFactory.get(savedStateHandle, firstValue, secondValue);
  }

  /**
   * Wraps one new adapter in an InstanceFactory, which returns that same adapter on every get.
   */
  public static Provider<InfoViewModel.Factory> create(InfoViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new InfoViewModel_Factory_Impl(delegateFactory));
  }
}
