/*
 * Declares one method that accepts a ScanCodeFragment to be injected.
 */
package com.obnorix.presentation.feature.device.add.type.scan;

public interface ScanCodeFragment_GeneratedInjector {
  void injectScanCodeFragment(ScanCodeFragment scanCodeFragment);
}
