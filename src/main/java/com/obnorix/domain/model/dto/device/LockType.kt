/*
 * Lists three lock types, SIMPLE, TIMER and SCHEDULE, with no JSON names declared.
 */
package com.obnorix.domain.model.dto.device

enum class LockType {
    SIMPLE,
    TIMER,
    SCHEDULE
}
