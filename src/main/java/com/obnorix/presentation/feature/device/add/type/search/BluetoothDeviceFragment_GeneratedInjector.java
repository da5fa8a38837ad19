/*
 * Declares one method that accepts a BluetoothDeviceFragment to be injected.
 */
package com.obnorix.presentation.feature.device.add.type.search;

public interface BluetoothDeviceFragment_GeneratedInjector {
  void injectBluetoothDeviceFragment(BluetoothDeviceFragment bluetoothDeviceFragment);
}
