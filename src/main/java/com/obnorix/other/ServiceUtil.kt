package com.obnorix.other

import android.app.ActivityManager
import android.content.Context

object ServiceUtil {

    /**
     * True when a service of [serviceClass] is running in this app. getRunningServices still lists
     * the caller's own services.
     */
    @Suppress("DEPRECATION")
    fun isRunning(context: Context, serviceClass: Class<*>): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .getRunningServices(Int.MAX_VALUE)
            .any { it.service.className == serviceClass.name }
}
