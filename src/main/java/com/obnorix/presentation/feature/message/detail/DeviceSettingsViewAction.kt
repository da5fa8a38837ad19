/*
 * Open base for the message detail screen's view actions; ClickButtonOpenLinkAction extends it.
 */
package com.obnorix.presentation.feature.message.detail

import com.obnorix.presentation.base.ViewAction

open class DeviceSettingsViewAction : ViewAction
