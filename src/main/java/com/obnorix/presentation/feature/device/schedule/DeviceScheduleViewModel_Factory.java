/*
 * Builds DeviceScheduleViewModel objects from two values known only at the call site, a
 * SavedStateHandle and a device id, plus seven use cases supplied by javax.inject Providers. The
 * providers are captured once, through the constructor or the static create, and are resolved only
 * inside get. get then hands everything to the static newInstance. newInstance is the single place
 * that calls the view model constructor, so its argument order must match that constructor.
 */
package com.obnorix.presentation.feature.device.schedule;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.usecase.device.GetDeviceUseCase;
import com.obnorix.domain.usecase.schedule.ActivateScheduleUseCase;
import com.obnorix.domain.usecase.schedule.AddScheduleEventUseCase;
import com.obnorix.domain.usecase.schedule.EditScheduleEventUseCase;
import com.obnorix.domain.usecase.schedule.GetDeviceScheduleUseCase;
import com.obnorix.domain.usecase.schedule.RemoveScheduleEventUseCase;
import com.obnorix.domain.usecase.schedule.RemoveScheduleUseCase;

import javax.inject.Provider;

public final class DeviceScheduleViewModel_Factory {
  private final Provider<AddScheduleEventUseCase> addScheduleEventUseCaseProvider;

  private final Provider<EditScheduleEventUseCase> editScheduleEventUseCaseProvider;

  /**
   * Its value is passed as the GetDeviceScheduleUseCase argument, fifth in the newInstance call
   * made by get.
   */
  private final Provider<GetDeviceScheduleUseCase> getScheduleDeviceUseCaseProvider;

  private final Provider<RemoveScheduleEventUseCase> removeScheduleEventUseCaseProvider;

  private final Provider<RemoveScheduleUseCase> removeScheduleUseCaseProvider;

  private final Provider<ActivateScheduleUseCase> activateScheduleUseCaseProvider;

  private final Provider<GetDeviceUseCase> getDeviceUseCaseProvider;

  /**
   * Only stores the providers and queries none of them, so building the factory creates no use
   * case. A null provider is not rejected here; it fails only when get calls it.
   */
  public DeviceScheduleViewModel_Factory(
      Provider<AddScheduleEventUseCase> addScheduleEventUseCaseProvider,
      Provider<EditScheduleEventUseCase> editScheduleEventUseCaseProvider,
      Provider<GetDeviceScheduleUseCase> getScheduleDeviceUseCaseProvider,
      Provider<RemoveScheduleEventUseCase> removeScheduleEventUseCaseProvider,
      Provider<RemoveScheduleUseCase> removeScheduleUseCaseProvider,
      Provider<ActivateScheduleUseCase> activateScheduleUseCaseProvider,
      Provider<GetDeviceUseCase> getDeviceUseCaseProvider) {
    this.addScheduleEventUseCaseProvider = addScheduleEventUseCaseProvider;
    this.editScheduleEventUseCaseProvider = editScheduleEventUseCaseProvider;
    this.getScheduleDeviceUseCaseProvider = getScheduleDeviceUseCaseProvider;
    this.removeScheduleEventUseCaseProvider = removeScheduleEventUseCaseProvider;
    this.removeScheduleUseCaseProvider = removeScheduleUseCaseProvider;
    this.activateScheduleUseCaseProvider = activateScheduleUseCaseProvider;
    this.getDeviceUseCaseProvider = getDeviceUseCaseProvider;
  }

  /**
   * Resolves each of the seven providers anew on every call, in constructor order, so whether two
   * view models share a use case instance depends on how each provider is scoped. The handle and
   * deviceId pass through untouched: for example get(h, "d1") becomes newInstance(h, "d1", add,
   * edit, getSchedule, removeEvent, removeSchedule, activate, getDevice).
   */
  public DeviceScheduleViewModel get(SavedStateHandle handle, String deviceId) {
    return newInstance(handle, deviceId, addScheduleEventUseCaseProvider.get(), editScheduleEventUseCaseProvider.get(), getScheduleDeviceUseCaseProvider.get(), removeScheduleEventUseCaseProvider.get(), removeScheduleUseCaseProvider.get(), activateScheduleUseCaseProvider.get(), getDeviceUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static DeviceScheduleViewModel_Factory create(
      Provider<AddScheduleEventUseCase> addScheduleEventUseCaseProvider,
      Provider<EditScheduleEventUseCase> editScheduleEventUseCaseProvider,
      Provider<GetDeviceScheduleUseCase> getScheduleDeviceUseCaseProvider,
      Provider<RemoveScheduleEventUseCase> removeScheduleEventUseCaseProvider,
      Provider<RemoveScheduleUseCase> removeScheduleUseCaseProvider,
      Provider<ActivateScheduleUseCase> activateScheduleUseCaseProvider,
      Provider<GetDeviceUseCase> getDeviceUseCaseProvider) {
    return new DeviceScheduleViewModel_Factory(addScheduleEventUseCaseProvider, editScheduleEventUseCaseProvider, getScheduleDeviceUseCaseProvider, removeScheduleEventUseCaseProvider, removeScheduleUseCaseProvider, activateScheduleUseCaseProvider, getDeviceUseCaseProvider);
  }

  /**
   * Bypasses the providers entirely, so a caller that already holds the use cases can build a view
   * model directly. It adds no checks of its own.
   */
  public static DeviceScheduleViewModel newInstance(SavedStateHandle handle, String deviceId,
      AddScheduleEventUseCase addScheduleEventUseCase,
      EditScheduleEventUseCase editScheduleEventUseCase,
      GetDeviceScheduleUseCase getDeviceScheduleUseCase,
      RemoveScheduleEventUseCase removeScheduleEventUseCase,
      RemoveScheduleUseCase removeScheduleUseCase, ActivateScheduleUseCase activateScheduleUseCase,
      GetDeviceUseCase getDeviceUseCase) {
    return new DeviceScheduleViewModel(handle, deviceId, addScheduleEventUseCase, editScheduleEventUseCase, getDeviceScheduleUseCase, removeScheduleEventUseCase, removeScheduleUseCase, activateScheduleUseCase, getDeviceUseCase);
  }
}
