/*
 * Builds ScanCodeViewModel objects from a SavedStateHandle alone. With no dependencies to hold,
 * the factory has no state and get simply forwards to newInstance.
 */
package com.obnorix.presentation.feature.device.add.type.scan;

import androidx.lifecycle.SavedStateHandle;

public final class ScanCodeViewModel_Factory {
  public ScanCodeViewModel_Factory() {
  }

  public ScanCodeViewModel get(SavedStateHandle handle) {
    return newInstance(handle);
  }

  public static ScanCodeViewModel_Factory create() {
    return new ScanCodeViewModel_Factory();
  }

  public static ScanCodeViewModel newInstance(SavedStateHandle handle) {
    return new ScanCodeViewModel(handle);
  }
}
