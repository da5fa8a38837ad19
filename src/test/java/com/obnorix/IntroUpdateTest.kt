/*
 * Drives the app's first start through the intro slides and the remote-config update check, with
 * each test starting the main activity itself. The intro test follows the activity that the main
 * screen launches and steps a separately built intro activity through its three slides. It then
 * restarts the app to check that the intro is not launched again. The update test sets a remote
 * minimum build first above, then equal to, this build's version code, and checks the dialog, its
 * store intent and its close button.
 */
package com.obnorix

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.intro.IntroActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** First-run intro and update check, from the app's start. */
class IntroUpdateTest : AppTest() {

    @After
    fun resetRemoteConfig() {
        // An empty set of values is fetched and activated first, so keys that a test activated are
        // dropped before the override is set back to null.
        FirebaseRemoteConfig.setServerValues(emptyMap())
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        FirebaseRemoteConfig.setServerValues(null)
    }

    private fun restart() {
        // Tears the running activity down fully before a new start, so the second start sees only
        // what the first one persisted, such as the intro being done.
        controller.pause().stop().destroy()
        start()
    }

    @Test
    fun introShowsOnFirstStartOnly() {
        start()
        // The first start launches the intro as a separate activity, so the test builds that
        // activity itself from the captured intent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, intent.component?.className)
        val intro = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
        for (slide in listOf(R.string.intro_slide_1_title, R.string.intro_slide_2_title, R.string.intro_slide_3_title)) {
            idle()
            assertEquals(intro.getString(slide), intro.findViewById<TextView>(R.id.title).text.toString())
            // The last slide has no next step; it is closed by the done button below.
            if (slide != R.string.intro_slide_3_title) intro.findViewById<android.view.View>(R.id.next).performClick()
        }
        intro.findViewById<android.view.View>(R.id.done).performClick()
        assertTrue(intro.isFinishing)
        waitFor("add-device screen") { currentFragment() is DeviceAddFragment }
        restart()
        waitFor("add-device screen") { currentFragment() is DeviceAddFragment }
        // A null next started activity means the second start did not launch the intro again.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun updateDialogOnlyBelowRemoteMinimumVersion() {
        // One above this build's version code, so the app's build is below the remote minimum and
        // the dialog must show.
        FirebaseRemoteConfig.setServerValues(mapOf("android_min_version_build" to "${BuildConfig.VERSION_CODE + 1}"))
        start()
        waitFor("update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(views(dialog.window!!.decorView).any { (it as? TextView)?.text == activity.getString(R.string.app_update_title) })
        // Drops earlier launches, so the next started activity read below is the one that the
        // update button starts.
        shadowOf(activity).clearNextStartedActivities()
        dialog.findViewById<android.view.View>(R.id.btn_update).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=${activity.packageName}"), store.data)
        dialog.findViewById<android.view.View>(R.id.btn_close).performClick()
        idle()
        assertFalse(dialog.isShowing)

        // A minimum equal to the build's own code is not above it, so no new dialog should appear
        // after the restart.
        FirebaseRemoteConfig.setServerValues(mapOf("android_min_version_build" to "${BuildConfig.VERSION_CODE}"))
        restart()
        waitFor("add-device screen") { currentFragment() is DeviceAddFragment }
        repeat(5) { idle() }
        // The latest dialog is still the one closed above, which shows that no new dialog was
        // created during the idle passes.
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }
}
