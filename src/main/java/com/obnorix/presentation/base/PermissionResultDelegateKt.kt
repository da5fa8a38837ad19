/*
 * Builds PermissionResultDelegate instances for a fragment, either for one permission with
 * single-argument callbacks or for several permissions with the delegate's own callback shape.
 */
@file:JvmName("PermissionResultDelegateKt")

package com.obnorix.presentation.base

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * Wraps the permission in a one-element array, and the wrappers ignore the array and flag from the
 * delegate, passing the caller's callback the requested permission.
 */
inline fun <reified R : ActivityResultLauncher<Array<String>>> Fragment.requestPermission(
    permission: String,
    noinline granted: (permission: String) -> Unit = {},
    noinline denied: (permission: String) -> Unit = {}
): ReadOnlyProperty<Fragment, R> = PermissionResultDelegate(
    fragment = this,
    permissions = arrayOf(permission),
    denied = { _, _ ->
        denied.invoke(permission)
    },
    granted = { _, _ ->
        granted.invoke(permission)
    }
)

/**
 * Copies the caller's array before handing it over, so later changes to that array do not alter
 * what is launched.
 */
inline fun <reified R : ActivityResultLauncher<Array<String>>> Fragment.requestMultiplePermissions(
    permissions: Array<String>,
    noinline granted: (permissions: Array<String>, isAll: Boolean) -> Unit = { _, _ -> },
    noinline denied: (permissions: Array<String>, isAll: Boolean) -> Unit = { _, _ -> }
): ReadOnlyProperty<Fragment, R> = PermissionResultDelegate(
    fragment = this,
    permissions = permissions.toList().toTypedArray(),
    denied = denied,
    granted = granted
)
