/*
 * Holds the state of the device-add start screen: a loading flag, the add button's title, and the
 * add methods offered in the selection dialog.
 */
package com.obnorix.presentation.feature.device.add.start

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.obnorix.R
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.ViewState

data class DeviceAddViewState(
    val isLoading: Boolean = false,
    val buttonTitle: Text = Text.String("")
) : ViewState {

    /**
     * Each add method pairs an icon with a label resource, and the view model offers them in
     * declaration order.
     */
    enum class AddType(@DrawableRes val iconResId: Int, @StringRes val textResId: Int) {
        SCAN(R.drawable.ic_add_bar_code, R.string.add_device_type_scan),
        SEARCH(R.drawable.ic_add_search, R.string.add_device_type_search),
        ENTER_MAC(R.drawable.ic_add_enter_mac, R.string.add_device_type_enter_mac)
    }
}
