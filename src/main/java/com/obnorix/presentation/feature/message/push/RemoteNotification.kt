/*
 * Holds the data for a single push notification, and derives the notification group from its
 * category and id.
 */
package com.obnorix.presentation.feature.message.push

import android.graphics.Bitmap
import com.obnorix.presentation.base.Text
import kotlin.random.Random

data class RemoteNotification(
  val title: Text? = null,
  val message: Text? = null,
  val category: String? = null,
  val action: String? = null,
  val id: String? = null,
  val attachImageUrl: String? = null,
  val attachImageBitmap: Bitmap? = null,
  val notificationId: Int = Random.nextInt()
) {
  /**
   * For example, category "chat" with id "42" gives "chat: #42", and without an id it gives
   * "chat". Without a category the result is null.
   */
  fun group(): String? {
    val builder = StringBuilder()
    if (!category.isNullOrEmpty()) {
      builder.append(category)
      if (!id.isNullOrEmpty())
        builder.append(": #$id")
    }
    return if (builder.isEmpty()) null else builder.toString()
  }
}
