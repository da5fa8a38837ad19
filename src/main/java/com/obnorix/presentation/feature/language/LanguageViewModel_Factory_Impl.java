/*
 * Adapts LanguageViewModel_Factory to the LanguageViewModel.Factory interface, passing the handle
 * and Locale to the delegate's get unchanged.
 */
package com.obnorix.presentation.feature.language;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import java.util.Locale;

import javax.inject.Provider;

public final class LanguageViewModel_Factory_Impl implements LanguageViewModel.Factory {
  private final LanguageViewModel_Factory delegateFactory;

  LanguageViewModel_Factory_Impl(LanguageViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LanguageViewModel create(SavedStateHandle savedStateHandle, Locale locale) {
    return delegateFactory.get(savedStateHandle, locale);
  }

  public static Provider<LanguageViewModel.Factory> create(
      LanguageViewModel_Factory delegateFactory) {
    // InstanceFactory returns this one adapter on every get, so all callers share it.
    return InstanceFactory.create(new LanguageViewModel_Factory_Impl(delegateFactory));
  }
}
