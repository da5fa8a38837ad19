/*
 * Provides one app-wide DeviceSettingsManager and one DeviceManager built around it, so both share
 * that single settings instance.
 */
package com.obnorix.di

import com.obnorix.domain.controller.device.DeviceManager
import com.obnorix.domain.controller.device.DeviceSettingsManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DeviceModule {
    @Provides
    @Singleton
    fun provideDeviceManager(keyManager: DeviceSettingsManager): DeviceManager {
        return DeviceManager(keyManager)
    }

    @Provides
    @Singleton
    fun provideDeviceKeyManager(): DeviceSettingsManager {
        return DeviceSettingsManager()
    }
}
