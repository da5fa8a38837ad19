/*
 * Stateless event asking the view to open authentication when the user isn't signed in.
 */
package com.obnorix.presentation.feature.device.add.start

object OpenAuthPageEvent : DeviceAddViewEvent()
