/*
 * Adapts ScanCodeViewModel_Factory to ScanCodeViewModel.Factory; create just passes the handle to
 * the delegate's get.
 */
package com.obnorix.presentation.feature.device.add.type.scan;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ScanCodeViewModel_Factory_Impl implements ScanCodeViewModel.Factory {
  private final ScanCodeViewModel_Factory delegateFactory;

  ScanCodeViewModel_Factory_Impl(ScanCodeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScanCodeViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Wraps a single adapter in an InstanceFactory, so every get on the returned provider yields
   * that same object.
   */
  public static Provider<ScanCodeViewModel.Factory> create(
      ScanCodeViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ScanCodeViewModel_Factory_Impl(delegateFactory));
  }
}
