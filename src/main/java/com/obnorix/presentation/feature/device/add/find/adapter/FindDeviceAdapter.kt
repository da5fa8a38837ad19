/*
 * Adapts a list of FindDeviceElement rows for a multi-type list: five item providers are
 * registered up front, and each position's type is read from its element so the base adapter can
 * hand that row to the matching provider.
 */
package com.obnorix.presentation.feature.device.add.find.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.obnorix.presentation.feature.device.add.find.adapter.provider.DeviceProvider
import com.obnorix.presentation.feature.device.add.find.adapter.provider.DeviceSectionProvider
import com.obnorix.presentation.feature.device.add.find.adapter.provider.InfoProvider
import com.obnorix.presentation.feature.device.add.find.adapter.provider.LockButtonProvider
import com.obnorix.presentation.feature.device.add.find.adapter.provider.PageTitleProvider

class FindDeviceAdapter : BaseProviderMultiAdapter<FindDeviceElement>() {
    init {
        addItemProvider(LockButtonProvider())
        addItemProvider(DeviceProvider())
        addItemProvider(DeviceSectionProvider())
        addItemProvider(PageTitleProvider())
        addItemProvider(InfoProvider())
    }

    /**
     * There is no separate type table: the class of the object each element wraps decides the
     * row's layout.
     */
    override fun getItemType(data: List<FindDeviceElement>, position: Int) = data[position].itemType
}
