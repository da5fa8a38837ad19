/*
 * Exposes a fragment's multiple-permission request as a read-only property. A lifecycle observer
 * registers the launcher at onCreate, launches it at once and drops it at onDestroy. Results are
 * split into granted and denied names, and each list is passed with a flag saying whether it
 * covers every entry.
 */
package com.obnorix.presentation.base

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@Suppress("unchecked_cast")
class PermissionResultDelegate<R : ActivityResultLauncher<Array<String>>>(
    private val fragment: Fragment,
    private val permissions: Array<String>,
    private val granted: (permissions: Array<String>, isAll: Boolean) -> Unit,
    private val denied: (permissions: Array<String>, isAll: Boolean) -> Unit
) : ReadOnlyProperty<Fragment, R> {

    /**
     * Null outside the onCreate-to-onDestroy window, which getValue turns into an error.
     */
    private var permissionResult: ActivityResultLauncher<Array<String>>? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                // Register the request when the fragment is created and launch it right away.
                permissionResult = fragment.registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions()
                ) { result: Map<String, Boolean> ->
                    val grants = result.entries.filter { it.value }.map { it.key }
                    // An entry counts as a denial when its boolean result is false.
                    val denials = result.entries.filter { !it.value }.map { it.key }
                    // Both callbacks run on every result: with A granted and B denied, granted
                    // gets [A], false and denied gets [B], false; an empty result makes both flags
                    // true because 0 equals 0.
                    granted(grants.toTypedArray(), grants.size == result.size)
                    denied(denials.toTypedArray(), denials.size == result.size)
                }.apply {
                    launch(permissions)
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                permissionResult = null
            }
        })
    }

    /**
     * Throws IllegalStateException while the launcher is null; the cast to R is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): R = checkNotNull(permissionResult) { "Failed to Initialize Permission" } as R
}
