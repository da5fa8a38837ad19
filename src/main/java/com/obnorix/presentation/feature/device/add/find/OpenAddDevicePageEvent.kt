/*
 * Stateless singleton event asking the view to open the add-device page.
 */
package com.obnorix.presentation.feature.device.add.find

object OpenAddDevicePageEvent : FindDeviceViewEvent()
