/*
 * Singleton action posted by the message detail sheet when its open-link button is tapped.
 */
package com.obnorix.presentation.feature.message.detail

object ClickButtonOpenLinkAction : DeviceSettingsViewAction()
