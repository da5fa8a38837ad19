/*
 * Gives DeviceDebugActivity an activity component, created lazily by componentManager, and casts
 * that component to DeviceDebugActivity_GeneratedInjector to set the activity's fields once. The
 * listener registered in the constructor makes the single inject call. The view model factory is
 * wrapped so view models can come from the same component, with the default factory as fallback.
 */
package com.obnorix.presentation.feature.device.detail.debug;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of DeviceDebugActivity in place of the one Hilt would generate: fills its fields from the
 * activity component as soon as the activity has a context, before its onCreate code runs.
 */
public abstract class Hilt_DeviceDebugActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_DeviceDebugActivity() {
    super();
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked first read see a finished
    // manager, and the second check under the lock stops two threads from each creating one.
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
    // The flag keeps injection to at most once per instance, even if inject is called again.
    if (!injected) {
      injected = true;
      ((DeviceDebugActivity_GeneratedInjector) this.generatedComponent()).injectDeviceDebugActivity(UnsafeCasts.<DeviceDebugActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
