/*
 * Adapts DeviceScheduleViewModel_Factory to the DeviceScheduleViewModel.Factory interface. create
 * forwards the handle and device id unchanged to the delegate's get, so each call yields a fresh
 * view model.
 */
package com.obnorix.presentation.feature.device.schedule;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeviceScheduleViewModel_Factory_Impl implements DeviceScheduleViewModel.Factory {
  private final DeviceScheduleViewModel_Factory delegateFactory;

  DeviceScheduleViewModel_Factory_Impl(DeviceScheduleViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceScheduleViewModel create(SavedStateHandle handle, String deviceId) {
    return delegateFactory.get(handle, deviceId);
  }

  public static Provider<DeviceScheduleViewModel.Factory> create(
      DeviceScheduleViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this single adapter, so the returned Provider hands out the same
    // instance every time.
    return InstanceFactory.create(new DeviceScheduleViewModel_Factory_Impl(delegateFactory));
  }
}
