/*
 * Exercises the message list, the message detail and push handling against the backend, with other
 * accounts created directly through the app's use cases. OtherUser registers on construction and
 * can add, confirm and share boxes. Its await turns each callback-based use case into a blocking
 * call by waiting through the test's waitFor. The extension functions signIn, tapRow and menuRow
 * are also used by the other test classes to log in, tap list rows by text and open menu entries.
 * The tests cover empty, paged and failing lists, read marks, notifications built from push data,
 * and token subscription seen in the OkHttp log.
 */
package com.obnorix

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessagingService
import com.obnorix.di.ApiModule
import com.obnorix.domain.api.AuthHeaders
import com.obnorix.domain.api.AuthInterceptor
import com.obnorix.domain.controller.device.DeviceType
import com.obnorix.domain.controller.push.PushSubscribeManager
import com.obnorix.domain.model.dto.access.Access
import com.obnorix.domain.model.dto.access.Role
import com.obnorix.domain.model.dto.device.Device
import com.obnorix.domain.store.AuthSessionStore
import com.obnorix.domain.usecase.access.CreateAccessDeviceUseCase
import com.obnorix.domain.usecase.auth.RegisterUseCase
import com.obnorix.domain.usecase.auth.SetAuthorizedDataUseCase
import com.obnorix.domain.usecase.device.AddNewDeviceUseCase
import com.obnorix.domain.usecase.device.ConfirmNewDeviceUseCase
import com.obnorix.domain.usecase.push.GetFCMTokenUseCase
import com.obnorix.domain.usecase.push.NotificationSubscribeUseCase
import com.obnorix.domain.usecase.push.NotificationUnSubscribeUseCase
import com.obnorix.presentation.feature.auth.login.LoginFragment
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.device.detail.DeviceDetailFragment
import com.obnorix.presentation.feature.message.detail.MessageDetailFragment
import com.obnorix.presentation.feature.message.list.MessageListFragment
import com.obnorix.presentation.feature.message.push.FCMService
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlin.random.Random

/** Another account, acting through the app's own use cases on a session store of its own (not the app's). */
internal class OtherUser(private val t: AppTest, val name: String) {
    /**
     * The nano-time suffix keeps each account's email distinct across tests that run against the
     * same server.
     */
    val email = "${name.lowercase()}${System.nanoTime()}@t.io"
    /**
     * The preferences file is named after the email, so each account's session is kept apart from
     * the app's own store and from other accounts.
     */
    private val store = AuthSessionStore(RuntimeEnvironment.getApplication().getSharedPreferences(email, 0))
    /**
     * Builds a separate client chain whose auth headers come from this account's store, so its
     * requests carry this account's session.
     */
    private val api = ApiModule().run {
        provideApiService(provideRetrofit(provideOkHttpClient(AuthInterceptor(AuthHeaders(store))), provideConverterFactory()))
    }

    init {
        // SetAuthorizedDataUseCase takes a push manager, so one is built here on this account's
        // store and API.
        val push = PushSubscribeManager(store, NotificationSubscribeUseCase(GetFCMTokenUseCase(store), api),
            NotificationUnSubscribeUseCase(GetFCMTokenUseCase(store), api))
        // Registration runs in init, so a constructed account already exists on the server; every
        // account here uses the same password.
        await { s, r -> RegisterUseCase(api, SetAuthorizedDataUseCase(push, store)).perform(s, email, "secret1", name, r) }
    }

    /** Adds and confirms a box of its own and shares it with [to] as a guest: the server writes [to] a message. Returns the box id. */
    fun shareNewBox(to: String, box: String): String {
        // Six random bytes, each formatted as two uppercase hex digits and joined by colons; for
        // example, 10 formats as 0A.
        val mac = List(6) { "%02X".format(Random.nextInt(256)) }.joinToString(":")
        // remoteId is asserted non-null; the id that the server assigns is the one used for
        // confirming and sharing.
        val id = await<Device> { s, r -> AddNewDeviceUseCase(api).perform(s, box, mac, DeviceType.BOX, "UTC", r) }.remoteId!!
        await<Device> { s, r -> ConfirmNewDeviceUseCase(api).perform(s, id, r) }
        // Shares the box with the given email as a guest with unlock type MANY.
        await<Unit> { s, r -> CreateAccessDeviceUseCase(api).perform(s, id, to, Role.GUEST, Access.UnlockType.MANY, r) }
        return id
    }

    /**
     * Turns a use case that takes a scope and a result callback into a blocking call. The call
     * runs with an IO scope, and its callback stores the result. The test waits until that result
     * is set, and getOrThrow then rethrows a failure in the test thread.
     */
    private fun <T> await(call: (CoroutineScope, (Result<T>) -> Unit) -> Job): T {
        var result: Result<T>? = null
        call(CoroutineScope(Dispatchers.IO)) { result = it }
        t.waitFor("$name's call") { result != null }
        return result!!.getOrThrow()
    }
}

/** Starts the app and signs in on the login screen. */
internal fun AppTest.signIn(email: String) {
    start()
    // Navigates to the login screen directly from the started activity's current fragment, not
    // through the menu.
    LoginFragment.start(NavHostFragment.findNavController(currentFragment()!!), true)
    waitFor("login screen") { currentFragment() is LoginFragment }
    type(R.id.input_email, email)
    type(R.id.input_password, "secret1")
    view<View>(R.id.btn_sign_in).performClick()
    // Sign-in is complete once the add-device home page is current.
    waitFor("home") { currentFragment() is DeviceAddFragment }
}

/** Taps the list row that shows [text]. */
internal fun AppTest.tapRow(text: String) {
    // Walks up from the view that shows the text to the ancestor whose parent is a RecyclerView,
    // which is the row to click; first throws if no such ancestor exists.
    generateSequence<View>(viewWithText(text)) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
    idle()
}

internal fun AppTest.menuRow(title: Int) {
    openMenu()
    tapRow(activity.getString(title))
}

/** Messages written by the server when a device is shared, and push from the push service. */
@Config(qualifiers = "w411dp-h891dp") // a common phone: the whole menu fits
class MessagesTest : AppTest() {

    /**
     * Message texts show box names in double quotes, so searches wrap the name the same way.
     */
    private fun quoted(box: String) = "\"$box\""

    private fun push(vararg data: Pair<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        data.forEach { intent.putExtra(it.first, it.second) }
        // Builds the push service with a messaging-event intent whose extras carry the push data,
        // then delivers that intent as one start command.
        Robolectric.buildService(FCMService::class.java, intent).create().startCommand(0, 1)
        idle()
    }

    private fun notifications() = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun messageListEmptyThenGroupedByDayAndPaged() {
        val anna = OtherUser(this, "Anna")
        signIn(anna.email)
        menuRow(R.string.menu_messages_title)
        waitFor("empty list") { currentFragment() is MessageListFragment && hasText(activity.getString(R.string.empty_list_text)) }

        val bob = OtherUser(this, "Bob")
        // Box 50 is the newest message and Box 0 the oldest; the oldest is expected only after
        // scrolling to the end has loaded more.
        repeat(51) { bob.shareNewBox(anna.email, "Box $it") }
        // Leaving the list and opening it again makes it load again, now including the new
        // messages.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("home") { currentFragment() is DeviceAddFragment }
        menuRow(R.string.menu_messages_title)
        waitFor("first page") { hasText(quoted("Box 50")) }
        // Messages are grouped under a day header in dd.MM.yy form, and all of them were written
        // today.
        assertTrue(hasText(SimpleDateFormat("dd.MM.yy").format(Date())))
        val list = view<RecyclerView>(R.id.recycler_view)
        waitFor("second page at the end of the list") {
            // Scrolls to the last item on every check, so each newly loaded page is scrolled past
            // until the oldest message shows.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            hasText(quoted("Box 0"))
        }
    }

    @Test
    fun messageListLoadMoreFailureShowsRetry() {
        // Port 0 asks for any free port; the app is pointed at this server through the API URL
        // property, which is restored in the finally block.
        val server = BackendServer.start(0) // a server of this test's own, stopped before the second page
        val shared = System.getProperty(AppTestRunner.API_URL)
        System.setProperty(AppTestRunner.API_URL, server.baseUrl())
        try {
            val anna = OtherUser(this, "Anna")
            val bob = OtherUser(this, "Bob")
            repeat(51) { bob.shareNewBox(anna.email, "Box $it") }
            signIn(anna.email)
            MessageListFragment.start(NavHostFragment.findNavController(currentFragment()!!)) // the menu row is scrolled off by the boxes
            waitFor("first page") { hasText(quoted("Box 50")) }
            // Stopping the server after the first page has shown makes the next load-more request
            // fail.
            server.stop()
            val list = view<RecyclerView>(R.id.recycler_view)
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            // The adapter's load-more module reports Fail once the request for the next page has
            // failed.
            waitFor("load more failed") { (list.adapter as BaseQuickAdapter<*, *>).loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        } finally {
            System.setProperty(AppTestRunner.API_URL, shared)
        }
    }

    @Test
    fun messageDetailMarksReadAndMenuUpdates() {
        val anna = OtherUser(this, "Anna")
        val bob = OtherUser(this, "Bob")
        bob.shareNewBox(anna.email, "Red box")
        bob.shareNewBox(anna.email, "Blue box")
        signIn(anna.email)
        menuRow(R.string.menu_messages_title)
        // With two unread messages, the menu's messages entry shows the unread icon.
        waitFor("list and unread mark") { hasText(quoted("Blue box")) && messagesIcon() == R.drawable.ic_messages_unread }
        for (box in listOf("Red box", "Blue box")) {
            // The icon still shows unread at the start of the second pass, because one message
            // remains unread after the first is opened.
            assertEquals(R.drawable.ic_messages_unread, messagesIcon())
            tapRow("Bob shared the device ${quoted(box)} with you as guest.")
            val list = currentFragment()!!
            // The detail opens as a child fragment of the list, so the wait looks in the list's
            // child fragment manager.
            waitFor("detail") { list.childFragmentManager.fragments.any { it is MessageDetailFragment && hasText("Access to a device") } }
            val sheet = list.childFragmentManager.fragments.filterIsInstance<MessageDetailFragment>().single()
            fun text(id: Int) = sheet.requireView().findViewById<TextView>(id).text.toString()
            assertTrue(text(R.id.message).contains(quoted(box)))
            assertEquals("shared", text(R.id.type))
            assertTrue(text(R.id.date).startsWith(SimpleDateFormat("dd.MM.yy").format(Date())))
            // A shared-access message carries no link here, so the link button is hidden.
            assertFalse(sheet.requireView().findViewById<View>(R.id.btn_open_link).isShown)
            settle() // the message is marked read
            sheet.dismiss()
            idle()
        }
        // Only after both messages have been read does the icon change back to the plain one.
        waitFor("menu read mark") { messagesIcon() == R.drawable.ic_messages }
    }

    /**
     * Finds the menu's messages title that has a left compound drawable and returns the resource
     * id that drawable was created from, or null if the entry is not shown.
     */
    private fun messagesIcon(): Int? = allViews().filterIsInstance<TextView>()
        .firstOrNull { it.text == activity.getString(R.string.menu_messages_title) && it.compoundDrawables[0] != null }
        ?.let { shadowOf(it.compoundDrawables[0]).createdFromResId }

    @Test
    fun pushShowsNotificationRefreshesScreensAndOpensMessages() {
        val anna = OtherUser(this, "Anna")
        val bob = OtherUser(this, "Bob")
        signIn(anna.email)
        openMenu()
        waitFor("menu, nothing unread") { messagesIcon() == R.drawable.ic_messages }
        val boxId = bob.shareNewBox(anna.email, "Gold box")
        // Type shared and entity id m1 form the notification group asserted below, as the type, a
        // colon and space, a hash, then the id.
        push("title" to "Access to a device", "body" to "Bob shared the device \"Gold box\"", "type" to "shared",
            "action" to "message", "entity_id" to "m1")
        val shown = notifications().single { it.extras.getString("android.title") == "Access to a device" }
        assertEquals("notification_id", shown.channelId)
        assertEquals("shared: #m1", shown.group)
        waitFor("menu unread mark") { messagesIcon() == R.drawable.ic_messages_unread }
        // A device push makes the menu refresh its device list, so the shared box appears as a
        // row.
        push("title" to "Gold box", "body" to "Shared with you", "type" to "device", "action" to "device", "entity_id" to boxId)
        waitFor("menu device row") { hasText("Gold box") }

        // the open device detail handles a push about its device, and its notification is cleared
        tapRow("Gold box")
        waitFor("device detail") { currentFragment() is DeviceDetailFragment }
        // This push names the open device; its notification is removed while the detail is
        // showing, but the earlier device notification stays.
        push("title" to "Gold box locked", "body" to "Locked", "type" to "device", "action" to "device", "entity_id" to boxId)
        waitFor("notification cleared") { notifications().none { it.extras.getString("android.title") == "Gold box locked" } }
        assertTrue(notifications().any { it.extras.getString("android.title") == "Gold box" })

        // tapping the message notification opens the message list
        val tap = shadowOf(shown.contentIntent).savedIntent
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(com.obnorix.presentation.feature.main.MainActivity::class.java, tap).setup()
        waitFor("message list") { currentFragment() is MessageListFragment && hasText(quoted("Gold box")) }
    }

    @Test
    fun pushTokenSubscribedWhileSignedInAndUnsubscribedOnLogout() {
        // Collects messages logged to the okhttp3.OkHttpClient logger; log records can arrive from
        // other threads, so every access to the list is synchronized.
        val log = mutableListOf<String>()
        val handler = object : Handler() {
            override fun publish(r: LogRecord) { synchronized(log) { log += r.message } }
            override fun flush() {}
            override fun close() {}
        }
        fun sent(token: String, subscribed: Boolean) =
            synchronized(log) { log.any { it.contains("\"token\":\"$token\",\"platform\":\"android\",\"is_subscribed\":$subscribed") } }
        val logger = Logger.getLogger("okhttp3.OkHttpClient")
        logger.addHandler(handler)
        try {
            val anna = OtherUser(this, "Anna")
            val first = "t1-${System.nanoTime()}"
            val second = "t2-${System.nanoTime()}"
            start()
            // A token that arrives before sign-in must not be sent: after the idle passes, no log
            // line mentions it.
            newToken(first)
            repeat(10) { idle() }
            assertFalse(synchronized(log) { log.any { it.contains(first) } })
            controller.pause().stop().destroy()
            signIn(anna.email)
            // Signing in sends the token received earlier with is_subscribed true.
            waitFor("subscribed on sign-in") { sent(first, true) }
            newToken(second)
            // A new token that arrives while signed in is subscribed without any further step.
            waitFor("new token subscribed") { sent(second, true) }
            openMenu()
            view<View>(R.id.button_logout).performClick()
            // Logout sends the current token with is_subscribed false.
            waitFor("unsubscribed on logout") { sent(second, false) && currentFragment() is LoginFragment }
        } finally {
            // The handler is removed even when the test fails, so it does not keep collecting log
            // messages in later tests.
            logger.removeHandler(handler)
        }
    }

    private fun newToken(token: String) {
        // A messaging-event intent that carries only the token extra, delivered through the
        // service as one start command, the same way push delivers data.
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra(FirebaseMessagingService.EXTRA_TOKEN, token)
        Robolectric.buildService(FCMService::class.java, intent).create().startCommand(0, 1)
        idle()
    }
}
