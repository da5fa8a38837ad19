/*
 * Declares one method that injects dependencies into a given LanguageFragment.
 */
package com.obnorix.presentation.feature.language;

public interface LanguageFragment_GeneratedInjector {
  void injectLanguageFragment(LanguageFragment languageFragment);
}
