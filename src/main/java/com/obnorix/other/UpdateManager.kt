package com.obnorix.other

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obnorix.BuildConfig

/**
 * Update check bound to an activity's lifecycle. With remote config on, the minimum version code
 * is read from [Builder.remoteConfigVersionKey]; when this build is older, the update dialog is
 * shown: its update button opens the store page and its close button closes it. With the store
 * update on, an update the store has downloaded is offered with a restart message.
 */
class UpdateManager private constructor(private val builder: Builder) : DefaultLifecycleObserver {

    private var dialog: AlertDialog? = null

    private fun check() = with(builder) {
        lifecycle.addObserver(this@UpdateManager)
        if (isActiveRemoteConfigUpdate) {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.fetchAndActivate().addOnSuccessListener {
                val minVersion = remoteConfig.getLong(versionKey)
                if (minVersion > BuildConfig.VERSION_CODE && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    showUpdateDialog()
                }
            }
        }
        if (isActiveGooglePlayUpdate) {
            Store.checkDownloadedUpdate { completeUpdate ->
                Snackbar.make(activity.findViewById(android.R.id.content), downloadedTitleId, Snackbar.LENGTH_INDEFINITE)
                    .setAction(restartButtonId) { completeUpdate() }
                    .show()
            }
        }
    }

    private fun showUpdateDialog() {
        if (dialog?.isShowing == true) return
        val activity = builder.activity
        val view = LayoutInflater.from(activity).inflate(builder.layoutId, null)
        dialog = AlertDialog.Builder(activity).setView(view).setCancelable(false).create().apply {
            view.findViewById<View>(builder.updateButtonId).setOnClickListener { openStorePage(activity) }
            view.findViewById<View>(builder.closeButtonId).setOnClickListener { dismiss() }
            show()
        }
    }

    private fun openStorePage(activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
        } catch (e: ActivityNotFoundException) {
            Util.openUrlInBrowser(activity, "https://play.google.com/store/apps/details?id=${activity.packageName}")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dialog?.dismiss()
        dialog = null
        owner.lifecycle.removeObserver(this)
    }

    /**
     * Stand-in for the store's in-app update service, which can't be reached from this build: it
     * answers that no update has been downloaded, so the callback is never called.
     */
    private object Store {
        fun checkDownloadedUpdate(onDownloaded: (completeUpdate: () -> Unit) -> Unit) = Unit
    }

    class Builder(internal val activity: Activity, internal val lifecycle: Lifecycle) {
        internal var versionKey = ""
        internal var isActiveGooglePlayUpdate = false
        internal var isActiveRemoteConfigUpdate = false
        @LayoutRes internal var layoutId = 0
        @IdRes internal var updateButtonId = 0
        @IdRes internal var closeButtonId = 0
        @StringRes internal var downloadedTitleId = 0
        @StringRes internal var restartButtonId = 0

        fun remoteConfigVersionKey(key: String) = apply { versionKey = key }

        fun isActiveGooglePlayUpdate(isActive: Boolean) = apply { isActiveGooglePlayUpdate = isActive }

        fun isActiveFirebaseRemoteConfigUpdate(isActive: Boolean) = apply { isActiveRemoteConfigUpdate = isActive }

        fun layout(@LayoutRes layoutId: Int, @IdRes updateButtonId: Int, @IdRes closeButtonId: Int) = apply {
            this.layoutId = layoutId
            this.updateButtonId = updateButtonId
            this.closeButtonId = closeButtonId
        }

        fun messageToFinishUpdateFromGooglePlay(@StringRes titleId: Int, @StringRes buttonId: Int) = apply {
            downloadedTitleId = titleId
            restartButtonId = buttonId
        }

        /**
         * Builds the manager and starts the check.
         */
        fun build() = UpdateManager(this).also { it.check() }
    }
}
