/*
 * Declares one method that injects dependencies into a given MessageDetailFragment instance.
 */
package com.obnorix.presentation.feature.message.detail;

public interface MessageDetailFragment_GeneratedInjector {
  void injectMessageDetailFragment(MessageDetailFragment messageDetailFragment);
}
