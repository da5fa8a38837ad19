/*
 * Shows a mixed list of menu rows, letting the library pick a provider per row by matching the
 * provider's type against getItemType, which reads each entity's own itemType; each provider here
 * is registered once in init.
 */
package com.obnorix.presentation.feature.menu.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.obnorix.R
import com.obnorix.presentation.feature.menu.adapter.provider.ButtonProvider
import com.obnorix.presentation.feature.menu.adapter.provider.DeviceProvider
import com.obnorix.presentation.feature.menu.adapter.provider.MenuItemProvider
import com.obnorix.presentation.feature.menu.adapter.provider.ProfileProvider
import com.obnorix.presentation.feature.menu.adapter.provider.SectionProvider

class MenuAdapter : BaseProviderMultiAdapter<MenuViewEntity>() {

    init {
        addItemProvider(ProfileProvider())
        addItemProvider(SectionProvider())
        addItemProvider(ButtonProvider())
        addItemProvider(DeviceProvider())
        addItemProvider(MenuItemProvider())
        // Registers the edit-profile button so taps on it arrive as child clicks rather than row
        // clicks.
        addChildClickViewIds(R.id.btn_edit_profile)
    }

    override fun getItemType(data: List<MenuViewEntity>, position: Int): Int = data[position].itemType
}
