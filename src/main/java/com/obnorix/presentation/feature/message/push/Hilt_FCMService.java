/*
 * Lazily creates a service component for FCMService and casts it to FCMService_GeneratedInjector
 * to set the service's fields once. onCreate injects before calling super.onCreate, so the fields
 * are set before any later onCreate code reads them.
 */
package com.obnorix.presentation.feature.message.push;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of FCMService in place of the one Hilt would generate: fills its fields from the service
 * component in onCreate, before FCMService's own onCreate code runs.
 */
public abstract class Hilt_FCMService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Subclasses that override onCreate must call this one, as CallSuper marks, or the fields are
    // never set.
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
    // Double-checked locking on a volatile field: at most one manager per service even if several
    // threads ask at once.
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
    if (!injected) {
      injected = true;
      ((FCMService_GeneratedInjector) this.generatedComponent()).injectFCMService(UnsafeCasts.<FCMService>unsafeCast(this));
    }
  }
}
