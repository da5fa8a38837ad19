/*
 * Creates InfoViewModel objects from a SavedStateHandle, two strings supplied by the caller and a
 * GetInformationUseCase fetched from its Provider on each get call. newInstance calls the
 * constructor, and the static create is equivalent to the constructor.
 */
package com.obnorix.presentation.feature.info;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.usecase.info.GetInformationUseCase;

import javax.inject.Provider;

public final class InfoViewModel_Factory {
  private final Provider<GetInformationUseCase> getInformationUseCaseProvider;

  public InfoViewModel_Factory(Provider<GetInformationUseCase> getInformationUseCaseProvider) {
    this.getInformationUseCaseProvider = getInformationUseCaseProvider;
  }

  /**
   * firstValue and secondValue keep their positions all the way to the constructor. Both are
   * Strings, so swapping them here would compile and quietly swap them in the view model.
   */
  public InfoViewModel get(SavedStateHandle savedStateHandle, String firstValue, String secondValue) {
    return newInstance(savedStateHandle, firstValue, secondValue, getInformationUseCaseProvider.get());
  }

  public static InfoViewModel_Factory create(
      Provider<GetInformationUseCase> getInformationUseCaseProvider) {
    return new InfoViewModel_Factory(getInformationUseCaseProvider);
  }

  public static InfoViewModel newInstance(SavedStateHandle savedStateHandle, String firstValue,
      String secondValue, GetInformationUseCase getInformationUseCase) {
    return new InfoViewModel(savedStateHandle, firstValue, secondValue, getInformationUseCase);
  }
}
