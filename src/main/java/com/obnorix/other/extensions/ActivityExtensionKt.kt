/*
 * Starts activities by class type and checks permissions through EasyPermissions, for both Context
 * and Activity receivers.
 */
package com.obnorix.other.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import pub.devrel.easypermissions.EasyPermissions

/**
 * Builds the intent without starting it, so callers can add extras first.
 */
inline fun <reified T : Activity> Context.createIntent() = Intent(this, T::class.java)

inline fun <reified T : Activity> Context.startActivity() {
    startActivity(Intent(this, T::class.java))
}

inline fun <reified T : Activity> Activity.startActivity() {
    startActivity(Intent(this, T::class.java))
}

fun Activity.hasPermissions(vararg permissions: String) = EasyPermissions.hasPermissions(
    this, *permissions
)

fun Context.hasPermissions(vararg permissions: String) = EasyPermissions.hasPermissions(
    this, *permissions
)
