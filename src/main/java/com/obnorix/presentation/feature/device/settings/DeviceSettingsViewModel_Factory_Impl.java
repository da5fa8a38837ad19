/*
 * Implements DeviceSettingsViewModel.Factory by forwarding the handle, device id and Setting.Type,
 * in that order and unchanged, to DeviceSettingsViewModel_Factory.get. Each create call therefore
 * builds a new view model.
 */
package com.obnorix.presentation.feature.device.settings;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.model.dto.device.Setting;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeviceSettingsViewModel_Factory_Impl implements DeviceSettingsViewModel.Factory {
  private final DeviceSettingsViewModel_Factory delegateFactory;

  DeviceSettingsViewModel_Factory_Impl(DeviceSettingsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceSettingsViewModel create(SavedStateHandle handle, String deviceId, Setting.Type type) {
    return delegateFactory.get(handle, deviceId, type);
  }

  public static Provider<DeviceSettingsViewModel.Factory> create(
      DeviceSettingsViewModel_Factory delegateFactory) {
    // The adapter is built once and wrapped by InstanceFactory, whose Provider returns that same
    // adapter on every get.
    return InstanceFactory.create(new DeviceSettingsViewModel_Factory_Impl(delegateFactory));
  }
}
