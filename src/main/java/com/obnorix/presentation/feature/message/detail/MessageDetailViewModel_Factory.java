/*
 * Builds MessageDetailViewModel instances from two values the caller supplies, a SavedStateHandle
 * and a message id, plus two use cases resolved from providers. Each get fetches both providers
 * again and passes everything to newInstance, which calls the view model constructor.
 */
package com.obnorix.presentation.feature.message.detail;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.usecase.message.GetMessageDetailUseCase;
import com.obnorix.domain.usecase.message.MarkReadMessageUseCase;

import javax.inject.Provider;

public final class MessageDetailViewModel_Factory {
  private final Provider<GetMessageDetailUseCase> getMessageDetailUseCaseProvider;

  private final Provider<MarkReadMessageUseCase> markReadMessageUseCaseProvider;

  public MessageDetailViewModel_Factory(
      Provider<GetMessageDetailUseCase> getMessageDetailUseCaseProvider,
      Provider<MarkReadMessageUseCase> markReadMessageUseCaseProvider) {
    this.getMessageDetailUseCaseProvider = getMessageDetailUseCaseProvider;
    this.markReadMessageUseCaseProvider = markReadMessageUseCaseProvider;
  }

  /**
   * The messageId is passed on exactly as given; this factory does not check it for null or empty
   * values.
   */
  public MessageDetailViewModel get(SavedStateHandle savedStateHandle, String messageId) {
    return newInstance(savedStateHandle, messageId, getMessageDetailUseCaseProvider.get(), markReadMessageUseCaseProvider.get());
  }

  public static MessageDetailViewModel_Factory create(
      Provider<GetMessageDetailUseCase> getMessageDetailUseCaseProvider,
      Provider<MarkReadMessageUseCase> markReadMessageUseCaseProvider) {
    return new MessageDetailViewModel_Factory(getMessageDetailUseCaseProvider, markReadMessageUseCaseProvider);
  }

  /**
   * The parameter order mirrors the MessageDetailViewModel constructor: values from the caller
   * come first, then the use cases.
   */
  public static MessageDetailViewModel newInstance(SavedStateHandle savedStateHandle, String messageId,
      GetMessageDetailUseCase getMessageDetailUseCase,
      MarkReadMessageUseCase markReadMessageUseCase) {
    return new MessageDetailViewModel(savedStateHandle, messageId, getMessageDetailUseCase, markReadMessageUseCase);
  }
}
