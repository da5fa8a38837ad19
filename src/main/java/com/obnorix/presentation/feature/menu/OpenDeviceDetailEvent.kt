/*
 * Event that opens a device's detail page by its id string, which can be empty.
 */
package com.obnorix.presentation.feature.menu

data class OpenDeviceDetailEvent(val id: String) : MenuViewEvent()
