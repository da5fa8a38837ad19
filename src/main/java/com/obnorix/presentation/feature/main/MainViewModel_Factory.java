/*
 * Implements Dagger's Factory for MainViewModel. Every constructor argument, the SavedStateHandle
 * included, comes from an injected Provider rather than from the caller. get resolves the four
 * providers in order and passes their values to newInstance, which calls the constructor, so each
 * get returns a new view model. The static create is equivalent to the constructor.
 */
package com.obnorix.presentation.feature.main;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.controller.device.DeviceManager;
import com.obnorix.domain.store.AuthSessionStore;
import com.obnorix.domain.usecase.device.DeviceConnectPingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Here the saved-state handle is itself supplied by a provider, unlike the other view model
   * factories in this package set, so get takes no arguments.
   */
  private final Provider<SavedStateHandle> stateHandleProvider;

  private final Provider<AuthSessionStore> authSessionStoreProvider;

  private final Provider<DeviceConnectPingUseCase> pingUseCaseProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  public MainViewModel_Factory(Provider<SavedStateHandle> stateHandleProvider,
      Provider<AuthSessionStore> authSessionStoreProvider,
      Provider<DeviceConnectPingUseCase> pingUseCaseProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.stateHandleProvider = stateHandleProvider;
    this.authSessionStoreProvider = authSessionStoreProvider;
    this.pingUseCaseProvider = pingUseCaseProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // The providers are called left to right on each get; if any of them throws, construction
    // stops before newInstance runs.
    return newInstance(stateHandleProvider.get(), authSessionStoreProvider.get(), pingUseCaseProvider.get(), deviceManagerProvider.get());
  }

  public static MainViewModel_Factory create(Provider<SavedStateHandle> stateHandleProvider,
      Provider<AuthSessionStore> authSessionStoreProvider,
      Provider<DeviceConnectPingUseCase> pingUseCaseProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    return new MainViewModel_Factory(stateHandleProvider, authSessionStoreProvider, pingUseCaseProvider, deviceManagerProvider);
  }

  public static MainViewModel newInstance(SavedStateHandle stateHandle,
      AuthSessionStore authSessionStore, DeviceConnectPingUseCase pingUseCase,
      DeviceManager deviceManager) {
    return new MainViewModel(stateHandle, authSessionStore, pingUseCase, deviceManager);
  }
}
