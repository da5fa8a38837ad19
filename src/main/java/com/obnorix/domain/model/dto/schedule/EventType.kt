package com.obnorix.domain.model.dto.schedule

/**
 * Whether a schedule event repeats on weekdays or falls on dates; [key] is its wire name.
 */
enum class EventType(val key: String) {
    WEEK("week"),
    CUSTOM("custom")
}
