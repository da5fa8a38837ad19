/*
 * Row models for the device settings list. Each sealed subtype returns a fixed viewType constant
 * from the companion, which the adapter uses to pick the view provider for that row. The string id
 * is what callers use to find a row later.
 */
package com.obnorix.presentation.feature.device.settings.adapter

import com.obnorix.presentation.base.Text

/**
 * Default for heightDimenResId, meaning that no height dimension resource was given.
 */
const val EMPTY_RESOURCE_ID = -1

sealed class SettingEntity {

    abstract val id: String
    /**
     * Must differ per subtype, because the adapter passes it straight to getItemType to route
     * rows.
     */
    abstract val viewType: Int

    data class Space(
        val heightDimenResId: Int = EMPTY_RESOURCE_ID,
        override val id: String = "000000"
    ) : SettingEntity() {
        override val viewType: Int
            get() = TYPE_SPACE
    }

    data class InputText(
        override val id: String,
        val title: Text,
        val value: Text,
        val isEditable: Boolean = true,
        val isEnable: Boolean = true,
    ) : SettingEntity() {
        override val viewType: Int
            get() = TYPE_INPUT_TEXT
    }

    data class Select(
        override val id: String,
        val title: Text,
        val value: Text,
        val hint: Text? = null,
        val isEnable: Boolean = true,
    ) : SettingEntity() {
        override val viewType: Int
            get() = TYPE_SELECT
    }

    data class Switch(
        override val id: String,
        val title: Text,
        val hint: Text? = null,
        val isChecked: Boolean = true,
        val isEnable: Boolean = true,
    ) : SettingEntity() {
        override val viewType: Int
            get() = TYPE_SWITCH
    }

    companion object {
        /**
         * One constant per subtype, 1 to 4. Changing one changes the routing of every row of that
         * kind.
         */
        const val TYPE_SPACE = 1
        const val TYPE_INPUT_TEXT = 2
        const val TYPE_SELECT = 3
        const val TYPE_SWITCH = 4
    }

}
