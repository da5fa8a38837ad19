/*
 * Sets up the application process once Hilt has injected its fields. It prepares date handling,
 * file uploads and device management with the application context. It then listens to the
 * process-wide lifecycle so the auth session manager is told when the app as a whole goes to the
 * background or is destroyed.
 */
package com.obnorix.app

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.obnorix.domain.controller.auth.AuthSessionManager
import com.obnorix.domain.controller.device.DeviceManager
import com.obnorix.other.date.DateManager
import com.obnorix.other.file.FileUploadManager
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class App : Hilt_App(), DefaultLifecycleObserver {
    @Inject
    lateinit var dateManager: DateManager

    @Inject
    lateinit var authSessionManager: AuthSessionManager

    override fun onCreate() {
        // Hilt injects the fields inside this base call, so the lateinit fields would throw if
        // they were read before it.
        super<Hilt_App>.onCreate()
        dateManager.setup(this)
        FileUploadManager.init(this)
        DeviceManager.init(this)
        // ProcessLifecycleOwner sends its stop event only after the last activity has stopped, so
        // onStop means the whole app left the foreground, not just one screen.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        authSessionManager.appBackground()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        authSessionManager.appClosed()
        super.onDestroy(owner)
    }
}
