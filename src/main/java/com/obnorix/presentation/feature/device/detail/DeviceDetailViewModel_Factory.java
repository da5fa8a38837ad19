/*
 * Builds DeviceDetailViewModel objects by pairing two per-call values, a SavedStateHandle and an
 * id string, with eleven dependencies held as javax.inject providers. The providers are set once,
 * through the constructor or create, and kept in final fields. Each get call asks every provider
 * for a value in field order and passes the handle, the id and those eleven objects to
 * newInstance. newInstance forwards them positionally to the view model constructor. Adding or
 * removing a dependency therefore means changing the fields, constructor, create, get and
 * newInstance together, keeping the same order in all five.
 */
package com.obnorix.presentation.feature.device.detail;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.controller.device.DeviceManager;
import com.obnorix.domain.controller.device.DeviceSettingsManager;
import com.obnorix.domain.usecase.auth.CheckUserAuthenticatedUseCase;
import com.obnorix.domain.usecase.device.DeviceTimerEndPingUseCase;
import com.obnorix.domain.usecase.device.GetDeviceUseCase;
import com.obnorix.domain.usecase.device.LockDeviceUseCase;
import com.obnorix.domain.usecase.device.UnlockDeviceUseCase;
import com.obnorix.domain.usecase.schedule.GetDeviceScheduleUseCase;
import com.obnorix.domain.usecase.settings.GetDeviceSettingsUseCase;
import com.obnorix.domain.usecase.settings.SyncDeviceSettingUseCase;
import com.obnorix.domain.usecase.user.GetCurrentUserUseCase;

import javax.inject.Provider;

/**
 * Holds providers rather than resolved objects, so dependencies are fetched only when a view model
 * is requested, and each request calls every provider again.
 */
public final class DeviceDetailViewModel_Factory {
  private final Provider<GetDeviceUseCase> getDeviceUseCaseProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DeviceSettingsManager> settingManagerProvider;

  /**
   * Lock and unlock are separate use cases, each with its own provider, and both are handed to the
   * same view model.
   */
  private final Provider<LockDeviceUseCase> lockDeviceUseCaseProvider;

  private final Provider<UnlockDeviceUseCase> unlockDeviceUseCaseProvider;

  private final Provider<DeviceTimerEndPingUseCase> deviceTimerEndPingUseCaseProvider;

  private final Provider<CheckUserAuthenticatedUseCase> checkUserAuthenticatedUseCaseProvider;

  /**
   * The field name differs from the matching newInstance parameter, getDeviceScheduleUseCase; both
   * carry the same GetDeviceScheduleUseCase value.
   */
  private final Provider<GetDeviceScheduleUseCase> getScheduleDeviceUseCaseProvider;

  private final Provider<GetDeviceSettingsUseCase> getDeviceSettingsUseCaseProvider;

  private final Provider<SyncDeviceSettingUseCase> syncDeviceSettingUseCaseProvider;

  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  /**
   * All thirteen values reach the view model in one fixed order: handle, id, then the dependencies
   * exactly as listed in these parameters.
   */
  public DeviceDetailViewModel_Factory(Provider<GetDeviceUseCase> getDeviceUseCaseProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceSettingsManager> settingManagerProvider,
      Provider<LockDeviceUseCase> lockDeviceUseCaseProvider,
      Provider<UnlockDeviceUseCase> unlockDeviceUseCaseProvider,
      Provider<DeviceTimerEndPingUseCase> deviceTimerEndPingUseCaseProvider,
      Provider<CheckUserAuthenticatedUseCase> checkUserAuthenticatedUseCaseProvider,
      Provider<GetDeviceScheduleUseCase> getScheduleDeviceUseCaseProvider,
      Provider<GetDeviceSettingsUseCase> getDeviceSettingsUseCaseProvider,
      Provider<SyncDeviceSettingUseCase> syncDeviceSettingUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider) {
    this.getDeviceUseCaseProvider = getDeviceUseCaseProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingManagerProvider = settingManagerProvider;
    this.lockDeviceUseCaseProvider = lockDeviceUseCaseProvider;
    this.unlockDeviceUseCaseProvider = unlockDeviceUseCaseProvider;
    this.deviceTimerEndPingUseCaseProvider = deviceTimerEndPingUseCaseProvider;
    this.checkUserAuthenticatedUseCaseProvider = checkUserAuthenticatedUseCaseProvider;
    this.getScheduleDeviceUseCaseProvider = getScheduleDeviceUseCaseProvider;
    this.getDeviceSettingsUseCaseProvider = getDeviceSettingsUseCaseProvider;
    this.syncDeviceSettingUseCaseProvider = syncDeviceSettingUseCaseProvider;
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
  }

  /**
   * Calls get on all eleven providers before construction, so a provider that throws leaves no
   * partly built view model. Handle and id pass through unchanged, and nothing here checks them.
   */
  public DeviceDetailViewModel get(SavedStateHandle handle, String id) {
    return newInstance(handle, id, getDeviceUseCaseProvider.get(), deviceManagerProvider.get(), settingManagerProvider.get(), lockDeviceUseCaseProvider.get(), unlockDeviceUseCaseProvider.get(), deviceTimerEndPingUseCaseProvider.get(), checkUserAuthenticatedUseCaseProvider.get(), getScheduleDeviceUseCaseProvider.get(), getDeviceSettingsUseCaseProvider.get(), syncDeviceSettingUseCaseProvider.get(), getCurrentUserUseCaseProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the providers in the same order.
   */
  public static DeviceDetailViewModel_Factory create(
      Provider<GetDeviceUseCase> getDeviceUseCaseProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceSettingsManager> settingManagerProvider,
      Provider<LockDeviceUseCase> lockDeviceUseCaseProvider,
      Provider<UnlockDeviceUseCase> unlockDeviceUseCaseProvider,
      Provider<DeviceTimerEndPingUseCase> deviceTimerEndPingUseCaseProvider,
      Provider<CheckUserAuthenticatedUseCase> checkUserAuthenticatedUseCaseProvider,
      Provider<GetDeviceScheduleUseCase> getScheduleDeviceUseCaseProvider,
      Provider<GetDeviceSettingsUseCase> getDeviceSettingsUseCaseProvider,
      Provider<SyncDeviceSettingUseCase> syncDeviceSettingUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider) {
    return new DeviceDetailViewModel_Factory(getDeviceUseCaseProvider, deviceManagerProvider, settingManagerProvider, lockDeviceUseCaseProvider, unlockDeviceUseCaseProvider, deviceTimerEndPingUseCaseProvider, checkUserAuthenticatedUseCaseProvider, getScheduleDeviceUseCaseProvider, getDeviceSettingsUseCaseProvider, syncDeviceSettingUseCaseProvider, getCurrentUserUseCaseProvider);
  }

  /**
   * Takes resolved dependencies, so a view model can be built without any provider. The handle and
   * id come first, then the eleven dependencies in the same order as the fields.
   */
  public static DeviceDetailViewModel newInstance(SavedStateHandle handle, String id,
      GetDeviceUseCase getDeviceUseCase, DeviceManager deviceManager,
      DeviceSettingsManager settingManager, LockDeviceUseCase lockDeviceUseCase,
      UnlockDeviceUseCase unlockDeviceUseCase,
      DeviceTimerEndPingUseCase deviceTimerEndPingUseCase,
      CheckUserAuthenticatedUseCase checkUserAuthenticatedUseCase,
      GetDeviceScheduleUseCase getDeviceScheduleUseCase,
      GetDeviceSettingsUseCase getDeviceSettingsUseCase,
      SyncDeviceSettingUseCase syncDeviceSettingUseCase,
      GetCurrentUserUseCase getCurrentUserUseCase) {
    return new DeviceDetailViewModel(handle, id, getDeviceUseCase, deviceManager, settingManager, lockDeviceUseCase, unlockDeviceUseCase, deviceTimerEndPingUseCase, checkUserAuthenticatedUseCase, getDeviceScheduleUseCase, getDeviceSettingsUseCase, syncDeviceSettingUseCase, getCurrentUserUseCase);
  }
}
