/*
 * Wraps one row payload of several kinds behind a single list item type. Each time itemType is
 * read, the wrapped object's class is mapped to an integer view type, and callers get the payload
 * back through a generic cast. The nested data classes are the payload kinds, and each carries an
 * id and display text.
 */
package com.obnorix.presentation.feature.device.add.find.adapter

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.view.lockbutton.LockButtonView

class FindDeviceElement(private val item: Any) : MultiItemEntity {

    companion object {
        const val LOCK_BUTTON   =   1
        const val PAGE_TITLE    =   2
        const val DEVICE        =   3
        const val DEVICE_SECTION=   4
        const val INFO          =   5
    }

    data class LockButton(
        val id: Int,
        val state: LockButtonView.State = LockButtonView.State.ADD,
        val title: Text,
        val hint: Text
    )

    data class Device(
        val id: Int,
        val title: Text,
        val mac: String,
        val isNewDevice: Boolean = true
    )

    data class DeviceSection(
        val id: Int,
        val title: Text
    )

    data class PageTitle(
        val id: Int,
        val text: Text
    )

    data class Info(
        val id: Int,
        val title: Text,
        @DrawableRes val icon: Int,
        @ColorRes val color: Int
    )

    // Unknown item kinds fall back to the page title layout
    override val itemType: Int
        get() = when(item) {
            is LockButton -> LOCK_BUTTON
            is Info -> INFO
            is Device -> DEVICE
            is DeviceSection -> DEVICE_SECTION
            else -> PAGE_TITLE
        }

    /**
     * The cast is unchecked and T is erased, so a mismatch only fails where the result is used.
     * For example, data<Info>() on a wrapped Device throws ClassCastException at the assignment.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> data() = item as T
}
