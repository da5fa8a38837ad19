/*
 * Adapts ShareDeviceViewModel_Factory to the ShareDeviceViewModel.Factory interface by passing
 * each create call unchanged to the delegate's get. A static create wraps a new adapter in a
 * Provider.
 */
package com.obnorix.presentation.feature.device.share.list;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ShareDeviceViewModel_Factory_Impl implements ShareDeviceViewModel.Factory {
  private final ShareDeviceViewModel_Factory delegateFactory;

  ShareDeviceViewModel_Factory_Impl(ShareDeviceViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ShareDeviceViewModel create(SavedStateHandle savedStateHandle, String deviceId) {
    return delegateFactory.get(savedStateHandle, deviceId);
  }

  public static Provider<ShareDeviceViewModel.Factory> create(
      ShareDeviceViewModel_Factory delegateFactory) {
    // InstanceFactory hands back this same adapter on every get, so one adapter serves every
    // request.
    return InstanceFactory.create(new ShareDeviceViewModel_Factory_Impl(delegateFactory));
  }
}
