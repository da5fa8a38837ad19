/*
 * Event that carries the stored message link, posted when an open-link action arrives after a link
 * was loaded.
 */
package com.obnorix.presentation.feature.message.detail

data class OpenWebLinkEvent(val link: String) : DeviceSettingsViewEvent()
