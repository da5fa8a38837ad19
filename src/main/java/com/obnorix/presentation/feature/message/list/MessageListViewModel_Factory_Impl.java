/*
 * Adapts MessageListViewModel_Factory to MessageListViewModel.Factory by passing create calls to
 * the delegate's get.
 */
package com.obnorix.presentation.feature.message.list;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MessageListViewModel_Factory_Impl implements MessageListViewModel.Factory {
  private final MessageListViewModel_Factory delegateFactory;

  MessageListViewModel_Factory_Impl(MessageListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MessageListViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * The returned Provider is backed by InstanceFactory, so all lookups share one adapter and
   * therefore one delegate factory.
   */
  public static Provider<MessageListViewModel.Factory> create(
      MessageListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MessageListViewModel_Factory_Impl(delegateFactory));
  }
}
