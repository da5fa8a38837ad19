/*
 * Adapts MenuViewModel_Factory to the MenuViewModel.Factory interface. The instance create method
 * passes the caller's SavedStateHandle to the delegate's get. The static create wraps one adapter
 * in a Provider, so every lookup returns that same object.
 */
package com.obnorix.presentation.feature.menu;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MenuViewModel_Factory_Impl implements MenuViewModel.Factory {
  private final MenuViewModel_Factory delegateFactory;

  MenuViewModel_Factory_Impl(MenuViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MenuViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<MenuViewModel.Factory> create(MenuViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MenuViewModel_Factory_Impl(delegateFactory));
  }
}
