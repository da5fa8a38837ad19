/*
 * Builds DeviceSettingsViewModel objects from three values given per call, a SavedStateHandle, a
 * device id and a Setting.Type. It combines them with nine collaborators held as javax.inject
 * Providers: device and setting use cases plus a DeviceManager and a DateManager. Providers are
 * stored at construction and resolved only when get runs. get passes all twelve values to the
 * static newInstance, the one place that calls the view model constructor.
 */
package com.obnorix.presentation.feature.device.settings;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.controller.device.DeviceManager;
import com.obnorix.domain.model.dto.device.Setting;
import com.obnorix.domain.usecase.device.EditDeviceUseCase;
import com.obnorix.domain.usecase.device.GetDeviceUseCase;
import com.obnorix.domain.usecase.device.RemoveDeviceUseCase;
import com.obnorix.domain.usecase.settings.EditSettingUseCase;
import com.obnorix.domain.usecase.settings.GetDeviceSettingsUseCase;
import com.obnorix.domain.usecase.settings.GetSettingSelectValuesUseCase;
import com.obnorix.domain.usecase.settings.SyncDeviceSettingUseCase;
import com.obnorix.other.date.DateManager;

import javax.inject.Provider;

public final class DeviceSettingsViewModel_Factory {
  private final Provider<GetDeviceUseCase> getDeviceUseCaseProvider;

  private final Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider;

  private final Provider<EditDeviceUseCase> editDeviceUseCaseProvider;

  /**
   * Unlike the other providers, this one and the DateManager provider do not yield use cases.
   * Their values sit seventh and eighth among newInstance's arguments, right after the three
   * device use cases.
   */
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DateManager> dateManagerProvider;

  private final Provider<EditSettingUseCase> editSettingUseCaseProvider;

  private final Provider<GetDeviceSettingsUseCase> getDeviceSettingsUseCaseProvider;

  private final Provider<SyncDeviceSettingUseCase> syncDeviceSettingUseCaseProvider;

  private final Provider<GetSettingSelectValuesUseCase> getSettingSelectValuesUseCaseProvider;

  /**
   * Keeps the nine providers without calling them, so no collaborator exists until the first get.
   * A null provider fails only there.
   */
  public DeviceSettingsViewModel_Factory(Provider<GetDeviceUseCase> getDeviceUseCaseProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider,
      Provider<EditDeviceUseCase> editDeviceUseCaseProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<DateManager> dateManagerProvider,
      Provider<EditSettingUseCase> editSettingUseCaseProvider,
      Provider<GetDeviceSettingsUseCase> getDeviceSettingsUseCaseProvider,
      Provider<SyncDeviceSettingUseCase> syncDeviceSettingUseCaseProvider,
      Provider<GetSettingSelectValuesUseCase> getSettingSelectValuesUseCaseProvider) {
    this.getDeviceUseCaseProvider = getDeviceUseCaseProvider;
    this.removeDeviceUseCaseProvider = removeDeviceUseCaseProvider;
    this.editDeviceUseCaseProvider = editDeviceUseCaseProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.dateManagerProvider = dateManagerProvider;
    this.editSettingUseCaseProvider = editSettingUseCaseProvider;
    this.getDeviceSettingsUseCaseProvider = getDeviceSettingsUseCaseProvider;
    this.syncDeviceSettingUseCaseProvider = syncDeviceSettingUseCaseProvider;
    this.getSettingSelectValuesUseCaseProvider = getSettingSelectValuesUseCaseProvider;
  }

  /**
   * Calls get on all nine providers afresh for every view model, in field order, so sharing of
   * instances between view models depends on each provider's scope. The three call-site values
   * lead the list: get(h, "d1", t) becomes newInstance(h, "d1", t, then the nine resolved values),
   * twelve arguments in all.
   */
  public DeviceSettingsViewModel get(SavedStateHandle handle, String deviceId, Setting.Type type) {
    return newInstance(handle, deviceId, type, getDeviceUseCaseProvider.get(), removeDeviceUseCaseProvider.get(), editDeviceUseCaseProvider.get(), deviceManagerProvider.get(), dateManagerProvider.get(), editSettingUseCaseProvider.get(), getDeviceSettingsUseCaseProvider.get(), syncDeviceSettingUseCaseProvider.get(), getSettingSelectValuesUseCaseProvider.get());
  }

  /**
   * Static twin of the constructor, with the providers in the same order.
   */
  public static DeviceSettingsViewModel_Factory create(
      Provider<GetDeviceUseCase> getDeviceUseCaseProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider,
      Provider<EditDeviceUseCase> editDeviceUseCaseProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<DateManager> dateManagerProvider,
      Provider<EditSettingUseCase> editSettingUseCaseProvider,
      Provider<GetDeviceSettingsUseCase> getDeviceSettingsUseCaseProvider,
      Provider<SyncDeviceSettingUseCase> syncDeviceSettingUseCaseProvider,
      Provider<GetSettingSelectValuesUseCase> getSettingSelectValuesUseCaseProvider) {
    return new DeviceSettingsViewModel_Factory(getDeviceUseCaseProvider, removeDeviceUseCaseProvider, editDeviceUseCaseProvider, deviceManagerProvider, dateManagerProvider, editSettingUseCaseProvider, getDeviceSettingsUseCaseProvider, syncDeviceSettingUseCaseProvider, getSettingSelectValuesUseCaseProvider);
  }

  /**
   * Takes ready instances instead of providers and passes them straight to the constructor in the
   * same twelve-argument order, without checks.
   */
  public static DeviceSettingsViewModel newInstance(SavedStateHandle handle, String deviceId,
      Setting.Type type, GetDeviceUseCase getDeviceUseCase,
      RemoveDeviceUseCase removeDeviceUseCase, EditDeviceUseCase editDeviceUseCase,
      DeviceManager deviceManager, DateManager dateManager, EditSettingUseCase editSettingUseCase,
      GetDeviceSettingsUseCase getDeviceSettingsUseCase,
      SyncDeviceSettingUseCase syncDeviceSettingUseCase,
      GetSettingSelectValuesUseCase getSettingSelectValuesUseCase) {
    return new DeviceSettingsViewModel(handle, deviceId, type, getDeviceUseCase, removeDeviceUseCase, editDeviceUseCase, deviceManager, dateManager, editSettingUseCase, getDeviceSettingsUseCase, syncDeviceSettingUseCase, getSettingSelectValuesUseCase);
  }
}
