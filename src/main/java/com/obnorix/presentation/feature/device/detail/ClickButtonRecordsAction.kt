/*
 * Posted on a records click; guests and signed-out users get a message.
 */
package com.obnorix.presentation.feature.device.detail

internal object ClickButtonRecordsAction : DeviceDetailViewAction()
