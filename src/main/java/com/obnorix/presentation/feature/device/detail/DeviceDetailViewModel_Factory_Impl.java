/*
 * Adapts DeviceDetailViewModel_Factory to DeviceDetailViewModel.Factory, so callers give only the
 * handle and id while the delegate supplies the eleven injected dependencies.
 */
package com.obnorix.presentation.feature.device.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeviceDetailViewModel_Factory_Impl implements DeviceDetailViewModel.Factory {
  private final DeviceDetailViewModel_Factory delegateFactory;

  DeviceDetailViewModel_Factory_Impl(DeviceDetailViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceDetailViewModel create(SavedStateHandle handle, String id) {
    return delegateFactory.get(handle, id);
  }

  /**
   * Wraps one adapter, so the returned provider yields that same object on each get.
   */
  public static Provider<DeviceDetailViewModel.Factory> create(
      DeviceDetailViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DeviceDetailViewModel_Factory_Impl(delegateFactory));
  }
}
