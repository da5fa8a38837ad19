/*
 * Builds an AuthSessionManager by calling its constructor with a PushSubscribeManager, an
 * AuthSessionStore and a DeviceManager. Each get call asks the three providers in that order and
 * passes their values straight through. The factory keeps only the providers and creates a new
 * manager on every call.
 */
package com.obnorix.domain.controller.auth;

import com.obnorix.domain.controller.device.DeviceManager;
import com.obnorix.domain.controller.push.PushSubscribeManager;
import com.obnorix.domain.store.AuthSessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthSessionManager_Factory implements Factory<AuthSessionManager> {
  /**
   * Each of the three provider fields matches one constructor parameter, and the constructor's
   * argument order must match these fields.
   */
  private final Provider<PushSubscribeManager> pushSubscribeManagerProvider;

  private final Provider<AuthSessionStore> storeProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  public AuthSessionManager_Factory(Provider<PushSubscribeManager> pushSubscribeManagerProvider,
      Provider<AuthSessionStore> storeProvider, Provider<DeviceManager> deviceManagerProvider) {
    this.pushSubscribeManagerProvider = pushSubscribeManagerProvider;
    this.storeProvider = storeProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public AuthSessionManager get() {
    // Providers are asked left to right, so any side effect of building the push manager happens
    // before the store and the device manager are fetched.
    return newInstance(pushSubscribeManagerProvider.get(), storeProvider.get(), deviceManagerProvider.get());
  }

  public static AuthSessionManager_Factory create(
      Provider<PushSubscribeManager> pushSubscribeManagerProvider,
      Provider<AuthSessionStore> storeProvider, Provider<DeviceManager> deviceManagerProvider) {
    return new AuthSessionManager_Factory(pushSubscribeManagerProvider, storeProvider, deviceManagerProvider);
  }

  /**
   * The argument order here mirrors the AuthSessionManager constructor, so swapping two parameters
   * of the same type would break the wiring without any error.
   */
  public static AuthSessionManager newInstance(PushSubscribeManager pushSubscribeManager,
      AuthSessionStore store, DeviceManager deviceManager) {
    return new AuthSessionManager(pushSubscribeManager, store, deviceManager);
  }
}
