/*
 * Supplies SharedPreferences to Dagger by passing the Application to
 * AppModule.provideSecureSharedPreferences. Each get call asks the application provider first and
 * then calls the static method. That method runs the module method and checks its result for null.
 */
package com.obnorix.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSecureSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideSecureSharedPreferencesFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is looked up on every call, and so is the preferences object, because this
    // factory keeps neither.
    return provideSecureSharedPreferences(module, applicationProvider.get());
  }

  public static AppModule_ProvideSecureSharedPreferencesFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideSecureSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideSecureSharedPreferences(AppModule module,
      Application application) {
    // If the module returns null, an exception is thrown here before the value reaches any
    // consumer.
    return Preconditions.checkNotNullFromProvides(module.provideSecureSharedPreferences(application));
  }
}
