/*
 * Exposes AccessDeviceViewModel_Factory as AccessDeviceViewModel.Factory. create passes the handle
 * and device id unchanged to the delegate's get, so every call returns a new view model.
 */
package com.obnorix.presentation.feature.device.share.access;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AccessDeviceViewModel_Factory_Impl implements AccessDeviceViewModel.Factory {
  private final AccessDeviceViewModel_Factory delegateFactory;

  AccessDeviceViewModel_Factory_Impl(AccessDeviceViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AccessDeviceViewModel create(SavedStateHandle handle, String deviceId) {
    return delegateFactory.get(handle, deviceId);
  }

  public static Provider<AccessDeviceViewModel.Factory> create(
      AccessDeviceViewModel_Factory delegateFactory) {
    // InstanceFactory yields a Provider that always returns this one adapter.
    return InstanceFactory.create(new AccessDeviceViewModel_Factory_Impl(delegateFactory));
  }
}
