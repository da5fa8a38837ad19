/*
 * The start screen's actions and events are parameterless singleton objects.
 */
package com.obnorix.presentation.feature.device.add.start

/**
 * Stateless singleton event; it carries no data besides its type.
 */
object CheckAllPermissionEvent : DeviceAddViewEvent()
