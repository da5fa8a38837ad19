/*
 * Declares one method that injects dependencies into a given MessageListFragment instance.
 */
package com.obnorix.presentation.feature.message.list;

public interface MessageListFragment_GeneratedInjector {
  void injectMessageListFragment(MessageListFragment messageListFragment);
}
