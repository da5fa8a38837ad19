/*
 * Adapts BluetoothDeviceViewModel_Factory to BluetoothDeviceViewModel.Factory, so callers holding
 * only the interface can obtain view models; create forwards the handle to the delegate unchanged.
 */
package com.obnorix.presentation.feature.device.add.type.search;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BluetoothDeviceViewModel_Factory_Impl implements BluetoothDeviceViewModel.Factory {
  private final BluetoothDeviceViewModel_Factory delegateFactory;

  BluetoothDeviceViewModel_Factory_Impl(BluetoothDeviceViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BluetoothDeviceViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Wraps one adapter, so the returned provider gives back that same object on each get.
   */
  public static Provider<BluetoothDeviceViewModel.Factory> create(
      BluetoothDeviceViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BluetoothDeviceViewModel_Factory_Impl(delegateFactory));
  }
}
