/*
 * Holds a zone's display id and label, offset name and source zone.
 */
package com.obnorix.other.date

import java.util.TimeZone

data class Timezone(
    val id: String,
    val name: String,
    val offsetName: String,
    val zone: TimeZone
)
