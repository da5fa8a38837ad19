/*
 * Singleton action that reruns the device, user and message loads.
 */
package com.obnorix.presentation.feature.menu

object RefreshDataAction : MenuViewAction()
