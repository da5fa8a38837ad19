/*
 * Builds DeviceSettingsManager instances that need no dependencies. All callers share one factory
 * object held in a lazily loaded nested class, while each get call still creates a new manager.
 */
package com.obnorix.domain.controller.device;

import dagger.internal.Factory;

public final class DeviceSettingsManager_Factory implements Factory<DeviceSettingsManager> {
  @Override
  public DeviceSettingsManager get() {
    return newInstance();
  }

  public static DeviceSettingsManager_Factory create() {
    // This returns the same factory object on every call instead of creating one.
    return InstanceHolder.INSTANCE;
  }

  public static DeviceSettingsManager newInstance() {
    return new DeviceSettingsManager();
  }

  /**
   * The JVM loads this holder, and so creates INSTANCE, only on the first call to create.
   */
  private static final class InstanceHolder {
    private static final DeviceSettingsManager_Factory INSTANCE = new DeviceSettingsManager_Factory();
  }
}
