/*
 * Builds BluetoothDeviceViewModel objects from a SavedStateHandle alone. The factory has no
 * fields, so get, create and newInstance differ only in whether an instance is needed.
 */
package com.obnorix.presentation.feature.device.add.type.search;

import androidx.lifecycle.SavedStateHandle;

public final class BluetoothDeviceViewModel_Factory {
  public BluetoothDeviceViewModel_Factory() {
  }

  public BluetoothDeviceViewModel get(SavedStateHandle handle) {
    return newInstance(handle);
  }

  public static BluetoothDeviceViewModel_Factory create() {
    return new BluetoothDeviceViewModel_Factory();
  }

  public static BluetoothDeviceViewModel newInstance(SavedStateHandle handle) {
    return new BluetoothDeviceViewModel(handle);
  }
}
