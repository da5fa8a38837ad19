/*
 * Declares one method that injects dependencies into a given MainActivity.
 */
package com.obnorix.presentation.feature.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
