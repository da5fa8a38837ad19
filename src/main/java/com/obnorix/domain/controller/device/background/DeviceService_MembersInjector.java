/*
 * Fills a DeviceService's notificationHelper and deviceManager fields by plain field assignment,
 * taking values from two providers. injectMembers sets the helper first and the manager second.
 * The static setters allow one field to be set without using the providers. Both fields must be
 * visible from this package for the assignments to compile.
 */
package com.obnorix.domain.controller.device.background;

import com.obnorix.domain.controller.device.DeviceManager;
import com.obnorix.presentation.feature.message.push.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceService_MembersInjector implements MembersInjector<DeviceService> {
  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  public DeviceService_MembersInjector(Provider<NotificationHelper> notificationHelperProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<DeviceService> create(
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    return new DeviceService_MembersInjector(notificationHelperProvider, deviceManagerProvider);
  }

  @Override
  public void injectMembers(DeviceService instance) {
    // The order matters only if getting one value has side effects. The helper is fetched and set
    // before the DeviceManager is requested.
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectNotificationHelper(DeviceService instance,
      NotificationHelper notificationHelper) {
    // This assigns the field without checks, so a null argument leaves the field null.
    instance.notificationHelper = notificationHelper;
  }

  /**
   * As with the helper, each call overwrites any DeviceManager already stored in the field.
   */
  public static void injectDeviceManager(DeviceService instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
