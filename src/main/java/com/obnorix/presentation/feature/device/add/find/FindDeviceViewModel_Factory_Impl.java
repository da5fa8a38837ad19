/*
 * Adapts FindDeviceViewModel_Factory to the FindDeviceViewModel.Factory interface, so callers
 * supply only the handle and type while the delegate fills in the injected dependencies.
 */
package com.obnorix.presentation.feature.device.add.find;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FindDeviceViewModel_Factory_Impl implements FindDeviceViewModel.Factory {
  private final FindDeviceViewModel_Factory delegateFactory;

  FindDeviceViewModel_Factory_Impl(FindDeviceViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FindDeviceViewModel create(SavedStateHandle handle, String type) {
    return delegateFactory.get(handle, type);
  }

  /**
   * Returns a provider around one adapter instance, so every get hands back that same object.
   */
  public static Provider<FindDeviceViewModel.Factory> create(
      FindDeviceViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new FindDeviceViewModel_Factory_Impl(delegateFactory));
  }
}
