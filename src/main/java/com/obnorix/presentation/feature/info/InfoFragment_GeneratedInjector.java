/*
 * Declares one method that injects dependencies into a given InfoFragment.
 */
package com.obnorix.presentation.feature.info;

public interface InfoFragment_GeneratedInjector {
  void injectInfoFragment(InfoFragment infoFragment);
}
