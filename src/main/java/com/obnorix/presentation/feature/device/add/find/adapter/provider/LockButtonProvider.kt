/*
 * Binds the add-device lock button row for view type 1. It pushes the element's state, hint and
 * title into the LockButtonView found under LOCK_BUTTON_VIEW_ID.
 */
package com.obnorix.presentation.feature.device.add.find.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.presentation.feature.device.add.find.adapter.FindDeviceElement
import com.obnorix.presentation.view.lockbutton.LockButtonView

class LockButtonProvider : BaseItemProvider<FindDeviceElement>() {
    override val itemViewType: Int = 1

    override val layoutId: Int = R.layout.list_item_device_button_add

    override fun convert(helper: BaseViewHolder, item: FindDeviceElement) {
        val button = item.data<FindDeviceElement.LockButton>()
        // All three properties are rewritten on every bind, so a recycled view shows only the
        // current element's values.
        helper.getView<LockButtonView>(LOCK_BUTTON_VIEW_ID).apply {
            setState(button.state)
            setHintMessage(button.hint)
            setTitleMessage(button.title)
        }
    }

    companion object {
        /**
         * Public on the companion, so code outside convert can refer to the same view id that this
         * provider binds.
         */
        const val LOCK_BUTTON_VIEW_ID = R.id.button
    }
}
