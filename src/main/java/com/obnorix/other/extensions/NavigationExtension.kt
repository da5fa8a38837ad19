/*
 * Navigation helpers navigate by destination id or NavDirections with shared options. Sliding
 * animations are added unless disabled. With clearStack, the whole nav_graph is popped inclusively
 * before navigating, and single-top launch is set.
 */
package com.obnorix.other.extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.obnorix.R

fun NavController.open(
    @IdRes destinationId: Int,
    animation: Boolean = true,
    clearStack: Boolean = false,
    arguments: Bundle? = null
) {
    // With animation off, a bare builder is used, so no transitions are set.
    val navOptionsBuilder = if (animation) defaultNavOptions() else NavOptions.Builder()
    // Popping up to the graph root inclusively empties the back stack, leaving the target as its
    // only entry.
    if (clearStack) {
        navOptionsBuilder
            .setLaunchSingleTop(clearStack)
            .setPopUpTo(R.id.nav_graph, clearStack)
    }
    this.navigate(destinationId, arguments, navOptionsBuilder.build())
}

fun NavController.open(
    directions: NavDirections,
    animation: Boolean = true,
    clearStack: Boolean = false
) {
    val navOptionsBuilder = if (animation) defaultNavOptions() else NavOptions.Builder()
    if (clearStack) {
        navOptionsBuilder
            .setLaunchSingleTop(clearStack)
            .setPopUpTo(R.id.nav_graph, clearStack)
    }
    // Navigates using the action id and arguments carried by the directions.
    this.navigate(directions.actionId, directions.arguments, navOptionsBuilder.build())
}

/**
 * Forward navigation slides in from the right and out to the left; back navigation reverses this.
 * The builder is returned so callers can add options before build().
 */
fun defaultNavOptions(): NavOptions.Builder =
    NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
