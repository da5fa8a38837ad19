/*
 * Registers MainViewModel with Dagger multibindings. BindsModule places it in a String-keyed
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to a
 * String set.
 */
package com.obnorix.presentation.feature.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obnorix.presentation.feature.main.MainViewModel")
    public abstract ViewModel binds(MainViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must match the StringKey on binds exactly, so the set entry and the map key
      // name the same view model.
      return "com.obnorix.presentation.feature.main.MainViewModel";
    }
  }
}
