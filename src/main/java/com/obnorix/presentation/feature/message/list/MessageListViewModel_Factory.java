/*
 * Builds MessageListViewModel instances from a SavedStateHandle supplied by the caller and a
 * GetMessageListUseCase taken from its provider. Each get resolves the provider and hands both
 * values to newInstance, which calls the constructor.
 */
package com.obnorix.presentation.feature.message.list;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.usecase.message.GetMessageListUseCase;

import javax.inject.Provider;

public final class MessageListViewModel_Factory {
  private final Provider<GetMessageListUseCase> getMessageListUseCaseProvider;

  public MessageListViewModel_Factory(
      Provider<GetMessageListUseCase> getMessageListUseCaseProvider) {
    this.getMessageListUseCaseProvider = getMessageListUseCaseProvider;
  }

  /**
   * Creates a new view model on every call; the factory caches no instance.
   */
  public MessageListViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, getMessageListUseCaseProvider.get());
  }

  public static MessageListViewModel_Factory create(
      Provider<GetMessageListUseCase> getMessageListUseCaseProvider) {
    return new MessageListViewModel_Factory(getMessageListUseCaseProvider);
  }

  public static MessageListViewModel newInstance(SavedStateHandle savedStateHandle,
      GetMessageListUseCase getMessageListUseCase) {
    return new MessageListViewModel(savedStateHandle, getMessageListUseCase);
  }
}
