/*
 * Supplies Retrofit's GsonConverterFactory to Dagger by calling ApiModule.provideConverterFactory,
 * which needs no other dependencies. Each get call returns a new module result, and a null result
 * is rejected with an exception.
 */
package com.obnorix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final ApiModule module;

  public ApiModule_ProvideConverterFactoryFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    return provideConverterFactory(module);
  }

  public static ApiModule_ProvideConverterFactoryFactory create(ApiModule module) {
    return new ApiModule_ProvideConverterFactoryFactory(module);
  }

  /**
   * Callers that already hold the module can use this static method directly, without building a
   * factory.
   */
  public static GsonConverterFactory provideConverterFactory(ApiModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideConverterFactory());
  }
}
