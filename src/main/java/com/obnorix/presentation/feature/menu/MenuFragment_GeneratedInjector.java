/*
 * Declares one method that injects dependencies into a given MenuFragment instance.
 */
package com.obnorix.presentation.feature.menu;

public interface MenuFragment_GeneratedInjector {
  void injectMenuFragment(MenuFragment menuFragment);
}
