/*
 * Assembles LanguageViewModel objects from a SavedStateHandle and Locale given per call, plus two
 * use cases, GetCurrentLanguageKeyUseCase and SetCurrentLanguageKeyUseCase, taken from Providers.
 * get resolves both providers on each call and passes everything to newInstance, which calls the
 * constructor. The static create builds the factory from the same two providers.
 */
package com.obnorix.presentation.feature.language;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.usecase.language.GetCurrentLanguageKeyUseCase;
import com.obnorix.domain.usecase.language.SetCurrentLanguageKeyUseCase;

import java.util.Locale;

import javax.inject.Provider;

public final class LanguageViewModel_Factory {
  private final Provider<GetCurrentLanguageKeyUseCase> getLanguageUseCaseProvider;

  private final Provider<SetCurrentLanguageKeyUseCase> setLanguageKeyUseCaseProvider;

  public LanguageViewModel_Factory(
      Provider<GetCurrentLanguageKeyUseCase> getLanguageUseCaseProvider,
      Provider<SetCurrentLanguageKeyUseCase> setLanguageKeyUseCaseProvider) {
    this.getLanguageUseCaseProvider = getLanguageUseCaseProvider;
    this.setLanguageKeyUseCaseProvider = setLanguageKeyUseCaseProvider;
  }

  /**
   * The Locale is passed on exactly as given and no default is substituted here, so a null Locale
   * reaches the constructor unchanged.
   */
  public LanguageViewModel get(SavedStateHandle savedStateHandle, Locale locale) {
    return newInstance(savedStateHandle, locale, getLanguageUseCaseProvider.get(), setLanguageKeyUseCaseProvider.get());
  }

  public static LanguageViewModel_Factory create(
      Provider<GetCurrentLanguageKeyUseCase> getLanguageUseCaseProvider,
      Provider<SetCurrentLanguageKeyUseCase> setLanguageKeyUseCaseProvider) {
    return new LanguageViewModel_Factory(getLanguageUseCaseProvider, setLanguageKeyUseCaseProvider);
  }

  /**
   * Parameter order follows the LanguageViewModel constructor: handle, locale, then the get and
   * set use cases.
   */
  public static LanguageViewModel newInstance(SavedStateHandle savedStateHandle, Locale locale,
      GetCurrentLanguageKeyUseCase getLanguageUseCase,
      SetCurrentLanguageKeyUseCase setLanguageKeyUseCase) {
    return new LanguageViewModel(savedStateHandle, locale, getLanguageUseCase, setLanguageKeyUseCase);
  }
}
