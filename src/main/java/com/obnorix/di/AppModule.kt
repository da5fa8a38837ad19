/*
 * Provides two named SharedPreferences singletons, one under the secured name and one under the
 * non-secured name. Both come from the application's default preferences file, so a value written
 * through either binding is visible through the other.
 */
package com.obnorix.di

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    @Provides
    @Singleton
    @Named(InjectName.PREF_NON_SECURED)
    fun provideSharedPreferences(
        application: Application
    ): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(application)
    }

    @Provides
    @Singleton
    @Named(InjectName.PREF_SECURED)
    fun provideSecureSharedPreferences(
        application: Application
    ): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(application)
    }

    companion object {
        const val KEY_SIZE = 256
    }
}
