/*
 * Action built from a push and posted on the event bus. type() compares name against the Type
 * entries ignoring case, so "message" gives MESSAGE, and anything unmatched gives OTHER.
 */
package com.obnorix.presentation.feature.message.push

import com.obnorix.presentation.base.ViewAction
import java.util.Locale

data class Event(
    val name: String,
    val entityId: String? = null,
    val category: String? = null,
    val notificationId: Int? = null,
    val data: Any? = null
) : ViewAction {
    enum class Type {
        DEVICE,
        MESSAGE,
        OTHER
    }

    fun type() : Type {
        Type.values().forEach { eventType ->
            if (eventType.name.lowercase() == name.lowercase()) {
                return eventType
            }
        }

        return Type.OTHER
    }
}
