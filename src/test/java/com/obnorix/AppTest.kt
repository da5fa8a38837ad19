package com.obnorix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.obnorix.presentation.feature.main.MainActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the backend stand-in once per JVM, before any App is created, and points the app at it. */
class AppTestRunner(klass: Class<*>) : RobolectricTestRunner(klass) {
    init {
        synchronized(AppTestRunner::class.java) {
            if (System.getProperty(API_URL) == null) System.setProperty(API_URL, BackendServer.start(0).baseUrl())
        }
    }

    companion object {
        const val API_URL = "obnorix.api.url"
    }
}

/** Drives the app the way a user does: starts MainActivity, waits for the server's answers, reads the screen. */
@RunWith(AppTestRunner::class)
abstract class AppTest {
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return activity
    }

    /** Ends the activity, so its screens hear no EventBus events of the next test. */
    @org.junit.After
    fun finish() {
        if (::controller.isInitialized) runCatching { controller.pause().stop().destroy() }
    }

    /** Runs the main looper until [done] holds, giving background calls time to answer. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; screen: ${texts()}")
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))

    /** Waits until the app has no request in flight (OkHttp names a call's thread after its URL while it runs) and the answers reached the screen. */
    fun settle() {
        var quiet = 0
        waitFor("requests to finish") { if (Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") }) quiet = 0 else quiet++; quiet >= 3 }
    }

    fun currentFragment(a: FragmentActivity = activity): Fragment? {
        val host = a.supportFragmentManager.findFragmentById(R.id.fragment_main_navigation) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment
    }

    fun roots(): List<View> = listOf(activity.window.decorView) +
        activity.supportFragmentManager.fragments.flatMap { dialogRoots(it) }

    private fun dialogRoots(f: Fragment): List<View> {
        val own = (f as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView
        return listOfNotNull(own) + f.childFragmentManager.fragments.flatMap { dialogRoots(it) }
    }

    fun views(root: View = activity.window.decorView): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    fun allViews(): List<View> = roots().flatMap { views(it) }

    fun shown(v: View): Boolean = v.isShown

    fun texts(): List<String> = allViews().filter { it is TextView && shown(it) }
        .map { (it as TextView).text.toString() }.filter { it.isNotBlank() }

    fun hasText(t: String) = texts().any { it.contains(t) }

    fun viewWithText(t: String): TextView = allViews().filterIsInstance<TextView>()
        .firstOrNull { shown(it) && it.text.toString() == t } ?: throw AssertionError("no view '$t' in ${texts()}")

    fun click(t: String) { viewWithText(t).performClick(); idle() }

    fun <T : View> view(id: Int): T = allViews().firstOrNull { it.id == id && shown(it) } as T?
        ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)} on screen ${texts()}")

    /** Opens the side menu without the slide animation, which needs frames Robolectric doesn't draw. */
    fun openMenu() {
        activity.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_layout)
            .openDrawer(androidx.core.view.GravityCompat.START, false)
        idle()
    }

    fun type(id: Int, text: String) { view<EditText>(id).setText(text); idle() }
}
