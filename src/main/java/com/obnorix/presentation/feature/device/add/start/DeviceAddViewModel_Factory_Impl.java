/*
 * Adapts DeviceAddViewModel_Factory to DeviceAddViewModel.Factory, turning create calls that carry
 * just a handle into delegate get calls that add the injected dependencies.
 */
package com.obnorix.presentation.feature.device.add.start;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeviceAddViewModel_Factory_Impl implements DeviceAddViewModel.Factory {
  private final DeviceAddViewModel_Factory delegateFactory;

  DeviceAddViewModel_Factory_Impl(DeviceAddViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceAddViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * The provider wraps one adapter, so each get returns that same instance.
   */
  public static Provider<DeviceAddViewModel.Factory> create(
      DeviceAddViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DeviceAddViewModel_Factory_Impl(delegateFactory));
  }
}
