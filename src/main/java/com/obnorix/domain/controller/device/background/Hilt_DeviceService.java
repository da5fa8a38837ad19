/*
 * Builds DeviceService's Hilt service component on first use and injects DeviceService's fields
 * from it once. The injection runs in onCreate, so the subclass must call super.onCreate() before
 * it uses those fields.
 */
package com.obnorix.domain.controller.device.background;

import androidx.annotation.CallSuper;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of DeviceService in place of the one Hilt would generate: fills its fields from the service
 * component in onCreate, before DeviceService's own onCreate code runs.
 */
public abstract class Hilt_DeviceService extends Service implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a thread that skips the lock in componentManager() still sees a fully built
   * manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before Service.onCreate, so DeviceService code after its own super.onCreate()
    // call sees filled fields.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the outer check avoids the lock once the manager is set, and the
    // inner check makes two racing threads create only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag makes a second inject() call a no-op, so fields are injected once per instance.
    if (!injected) {
      injected = true;
      ((DeviceService_GeneratedInjector) this.generatedComponent()).injectDeviceService(UnsafeCasts.<DeviceService>unsafeCast(this));
    }
  }
}
