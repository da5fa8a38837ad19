/*
 * Builds and posts the app's push notifications on a single channel, and also supplies an ongoing
 * notification for background work. A call to show picks a random id; if the push carries an image
 * URL, a background coroutine downloads it and calls show again with the URL cleared and the same
 * id. Without a URL, the notification is built with a big-picture or big-text style and posted,
 * and then a group summary is posted. The channel is created when the helper is constructed, so it
 * exists before anything is posted to it.
 */
package com.obnorix.presentation.feature.message.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder
import com.obnorix.R
import com.obnorix.app.Config
import com.obnorix.presentation.feature.main.MainActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

const val PRIMARY_CHANNEL = "notification_id"
const val BUNDLE_ID = "id"
const val BUNDLE_DESTINATION_ID = "bundle_destination_id"
const val BUNDLE_IS_FROM_PUSH_MESSAGE = "bundle_is_from_push_message"

class NotificationHelper @Inject constructor(
  @ApplicationContext private val context: Context,
) : ContextWrapper(context) {

  /**
   * Resolved on first use, which lets init call createChannel through this property.
   */
  private val manager by lazy { getSystemService(NOTIFICATION_SERVICE) as NotificationManager }

  init {
    createChannel()
  }

  /**
   * The returned id is the one later passed to delete; it is returned even while the image
   * download is still pending.
   */
  fun show(push: RemoteNotification): Int {
    val notificationId = Random.nextInt()
    return show(push, notificationId)
  }

  private fun show(push: RemoteNotification, notificationId: Int): Int {
    // When a URL is present this call posts nothing itself; the download coroutine calls show
    // again with the URL cleared and the same id, which then takes the branch below.
    if (push.attachImageUrl != null) {
      // downloading image before show
      loadImageAndShow(push, notificationId)

    } else {
      // setGroup gets null when the push has no category, so the notification is left ungrouped.
      val builder = NotificationCompat.Builder(context, PRIMARY_CHANNEL)
        .setAutoCancel(true)
        .setOnlyAlertOnce(true)
        .setSmallIcon(smallIcon)
        .setColor(color)
        .setGroup(push.group())
        .setContentTitle(push.title?.buildCharSequence(context))
        .setContentText(push.message?.buildCharSequence(context))
        .setContentIntent(createPendingIntent(push))

      // Pass image for big picture style
      if (push.attachImageBitmap != null) {
        // The title and message also go into the expanded view, because the big picture replaces
        // the regular text area when expanded.
        val style = NotificationCompat.BigPictureStyle()
          .setBigContentTitle(push.title?.buildCharSequence(context))
          .setSummaryText(push.message?.buildCharSequence(context))
          .bigPicture(push.attachImageBitmap)
        builder.setStyle(style)
      } else {
        val style = NotificationCompat.BigTextStyle()
          .bigText(push.message?.buildCharSequence(context))
        builder.setStyle(style)
      }
      // Posting the child before the summary means the summary always has a member in its group.
      notify(notificationId, builder)
      updateNotificationSummary(push)
    }
    return notificationId
  }

  private fun updateNotificationSummary(push: RemoteNotification) {
    val builder = NotificationCompat.Builder(context, PRIMARY_CHANNEL)
      .setContentIntent(createPendingIntent(push))
      .setSmallIcon(smallIcon)
      .setStyle(NotificationCompat.BigTextStyle())
      .setColor(color)
      .setGroup(push.group())
      .setAutoCancel(true)
      .setGroupSummary(true)
    // The summary id comes from the push id, so pushes with the same id replace one summary. Every
    // push without an id maps to the same summary id.
    manager.notify(push.id.orEmpty().hashCode(), builder.build())
  }

  @Suppress("DEPRECATION", "unused_parameter", "UNUSED_PARAMETER")
  private fun createChannel() {
    // Channels exist only from API 26; on older versions the builder's channel id is ignored.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val audioAttributes = AudioAttributes.Builder()
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
        .build()
      with(
        NotificationChannel(
          PRIMARY_CHANNEL,
          getString(R.string.app_name),
          NotificationManager.IMPORTANCE_DEFAULT
        )
      ) {
        lightColor = color
        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        setShowBadge(true)
        vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
        // Creating a channel whose id already exists does not add a second one, so repeated calls
        // are harmless.
        manager.createNotificationChannel(this)
      }
    }
  }

  private fun createPendingIntent(push: RemoteNotification): PendingIntent {
    // The deep link always opens MainActivity with nav_graph and lands on a destination chosen
    // from the push action.
    val navController = NavDeepLinkBuilder(this)
    val pushIntentBundle = Bundle()
    pushIntentBundle.putString(BUNDLE_ID, push.id)
    pushIntentBundle.putBoolean(BUNDLE_IS_FROM_PUSH_MESSAGE, true)
    navController.setComponentName(MainActivity::class.java)
    navController.setGraph(R.navigation.nav_graph)
    // The page is the push action, the same field Event.type() reads. Only mapped pages receive
    // the argument bundle; others open the default destination without the id or the from-push flag.
    val page = push.action?.lowercase()
    // The lookup is case-insensitive on the action, e.g. "News" is looked up as "news".
    if (Config.PUSH_PAGE_DESTINATION.containsKey(page)) {
      val navigationId =
        Config.PUSH_PAGE_DESTINATION[page] ?: Config.PUSH_PAGE_DESTINATION_DEFAULT
      pushIntentBundle.putInt(BUNDLE_DESTINATION_ID, navigationId)
      navController.setArguments(pushIntentBundle)
      navController.setDestination(navigationId)
    } else {
      navController.setDestination(Config.PUSH_PAGE_DESTINATION_DEFAULT)
    }
    return navController.createPendingIntent()
  }

  /**
   * Ongoing, not auto-cancelled and with no tap action, so the user cannot dismiss or open it
   * while the work runs.
   */
  fun getWorkerNotification(
    title: String,
    message: String
  ): Notification {
    createChannel()
    return NotificationCompat.Builder(applicationContext, PRIMARY_CHANNEL)
      .setAutoCancel(false)
      .setOnlyAlertOnce(false)
      .setSmallIcon(smallIcon)
      .setColor(color)
      .setContentTitle(title)
      .setContentText(message)
      .setContentIntent(null)
      .setOngoing(true)
      .build()
  }

  private fun notify(
    id: Int,
    notification: NotificationCompat.Builder,
  ) {
    manager.notify(id, notification.build())
  }

  /**
   * Resolved on every access rather than cached.
   */
  private val color
    get() = ContextCompat.getColor(applicationContext, R.color.main)

  private val smallIcon
    get() = R.drawable.ic_notification

  /**
   * Also removes group summaries and any worker notification posted through this manager.
   */
  fun deleteAll() {
    manager.cancelAll()
  }

  fun delete(id: Int) {
    manager.cancel(id)
  }

  /**
   * The copy passed back to show has a null URL, so show posts directly instead of downloading
   * again. A failed download still posts the text-only version.
   */
  private fun loadImageAndShow(notification: RemoteNotification, notificationId: Int) {
    GlobalScope.launch {
      val bitmap = downloadBitmap(notification.attachImageUrl.orEmpty())
      if (bitmap != null) {
        // Set attach bitmap and clear url
        show(
          notification.copy(
            attachImageBitmap = bitmap,
            attachImageUrl = null // for indicating that badge loaded no reason for loading again
          ),
          notificationId
        )
      } else {
        show(notification.copy(attachImageUrl = null), notificationId) // show without download badge
      }
      this.cancel()
    }
  }

  /**
   * Any failure, such as a malformed URL, a network error or undecodable data, yields null. The
   * connection is closed in every case.
   */
  private suspend fun downloadBitmap(url: String) = withContext(Dispatchers.IO) {
    async {
      try {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
          connection.doInput = true
          connection.connect()
          connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } finally {
          connection.disconnect()
        }
      } catch (e: Exception) {
        null
      }
    }.await()
  }
}
