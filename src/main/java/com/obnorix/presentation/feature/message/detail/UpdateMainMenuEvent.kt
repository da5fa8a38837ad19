/*
 * Stateless event, posted only after a message is marked read successfully.
 */
package com.obnorix.presentation.feature.message.detail

object UpdateMainMenuEvent : DeviceSettingsViewEvent()
