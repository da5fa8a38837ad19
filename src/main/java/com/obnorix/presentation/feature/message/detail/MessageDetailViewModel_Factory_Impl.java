/*
 * Adapts MessageDetailViewModel_Factory to the MessageDetailViewModel.Factory interface, passing
 * both the SavedStateHandle and the message id, unchanged, to the delegate's get.
 */
package com.obnorix.presentation.feature.message.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MessageDetailViewModel_Factory_Impl implements MessageDetailViewModel.Factory {
  private final MessageDetailViewModel_Factory delegateFactory;

  MessageDetailViewModel_Factory_Impl(MessageDetailViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MessageDetailViewModel create(SavedStateHandle savedStateHandle, String messageId) {
    return delegateFactory.get(savedStateHandle, messageId);
  }

  /**
   * InstanceFactory wraps a single adapter, so each get on the returned Provider yields that same
   * object and, through it, the same delegate factory.
   */
  public static Provider<MessageDetailViewModel.Factory> create(
      MessageDetailViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MessageDetailViewModel_Factory_Impl(delegateFactory));
  }
}
