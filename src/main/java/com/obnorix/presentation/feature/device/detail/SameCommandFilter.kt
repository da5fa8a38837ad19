/*
 * Predicate that returns true for statuses equal to the command given when it was built.
 */
package com.obnorix.presentation.feature.device.detail

import com.obnorix.domain.model.dto.device.Device

private class SameCommandFilter(private val command: Device.Status) : Function1<Device.Status, Boolean> {

    override fun invoke(it: Device.Status): Boolean {
        return it == command
    }
}
