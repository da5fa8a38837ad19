/*
 * Checks the side menu's rows for a signed-in user who has been given a shared box, and that each
 * row navigates to its page. The manual row must load the page named by remote config into a web
 * view. Choosing a language must recreate the screen in that language and survive a full restart.
 * leadsTo opens the menu, taps a row by its title and waits for the expected fragment type.
 * selected and inLanguage read the checked language row and resolve strings in a given locale, so
 * assertions do not depend on the activity's current locale.
 */
package com.obnorix

import android.content.res.Configuration
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obnorix.presentation.feature.auth.login.LoginFragment
import com.obnorix.presentation.feature.customer_service.CustomerServiceFragment
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment
import com.obnorix.presentation.feature.device.detail.DeviceDetailFragment
import com.obnorix.presentation.feature.info.InfoFragment
import com.obnorix.presentation.feature.language.LanguageFragment
import com.obnorix.presentation.feature.message.list.MessageListFragment
import com.obnorix.presentation.feature.profile.edit.ProfileEditFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Locale

/** Side menu, manual page and language, from the app's start. */
@Config(qualifiers = "w411dp-h891dp") // a common phone: the whole menu fits
class MenuTest : AppTest() {

    @After
    fun resetRemoteConfig() {
        // Activates an empty set of values before the override is dropped, so the remote keys set
        // in this class do not reach later tests.
        FirebaseRemoteConfig.setServerValues(emptyMap())
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        FirebaseRemoteConfig.setServerValues(null)
    }

    /**
     * Opens the menu anew through menuRow before tapping, then waits until the current fragment is
     * an instance of page.
     */
    private fun leadsTo(row: Int, page: Class<*>) {
        menuRow(row)
        waitFor(page.simpleName) { page.isInstance(currentFragment()) }
    }

    @Test
    fun menuShowsTheUsersRowsAndEachLeadsToItsPage() {
        val anna = OtherUser(this, "Anna")
        // A second account shares a box with the first before sign-in, so the menu's device
        // section has a row to show.
        OtherUser(this, "Bob").shareNewBox(anna.email, "Hall box")
        signIn(anna.email)
        openMenu()
        waitFor("menu") { hasText(anna.email) && hasText("Hall box") }
        // Mixes a literal display name with string resource ids; the check below resolves Int
        // entries through getString and uses the others as they are.
        for (t in listOf("Anna", R.string.menu_section_devices_title, R.string.menu_button_add_device, R.string.menu_messages_title,
                R.string.menu_manual_title, R.string.menu_customer_service_title, R.string.menu_language_title, R.string.menu_button_logout))
            assertTrue("$t", hasText(if (t is Int) activity.getString(t) else "$t"))
        assertTrue(hasText("v1.5.0"))

        // Each of these rows replaces the current page, so every step starts from whatever page
        // the previous row opened.
        leadsTo(R.string.menu_messages_title, MessageListFragment::class.java)
        leadsTo(R.string.menu_button_add_device, DeviceAddFragment::class.java)
        leadsTo(R.string.menu_customer_service_title, CustomerServiceFragment::class.java)
        leadsTo(R.string.menu_language_title, LanguageFragment::class.java)
        openMenu()
        tapRow("Hall box")
        waitFor("device detail") { currentFragment() is DeviceDetailFragment }
        openMenu()
        view<View>(R.id.btn_edit_profile).performClick()
        waitFor("profile") { currentFragment() is ProfileEditFragment }
        openMenu()
        click(activity.getString(R.string.menu_button_logout))
        waitFor("login") { currentFragment() is LoginFragment }
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun manualRowShowsTheInformationPageOfTheRemoteSlug() {
        // With the application loaded lazily, these values are set before start creates the app
        // and its first activity.
        FirebaseRemoteConfig.setServerValues(mapOf("manualUrl" to "manual-cabinet-lock", "defaultDeviceConfig" to "[]"))
        start()
        leadsTo(R.string.menu_manual_title, InfoFragment::class.java)
        waitFor("manual page") {
            // Reads the HTML last passed to the web view's loadDataWithBaseURL and waits until it
            // contains a sentence of the manual page's text.
            shadowOf(view<WebView>(R.id.web_view)).lastLoadDataWithBaseURL?.data?.contains("add a box by QR code") == true
        }
    }

    @Test
    fun languageChoiceIsAppliedAndKept() {
        start()
        leadsTo(R.string.menu_language_title, LanguageFragment::class.java)
        // English is the checked row at first; selected returns null while no row, or more than
        // one row, shows a check.
        waitFor("languages") { selected() == activity.getString(R.string.language_eng) }
        tapRow(activity.getString(R.string.language_uk))
        // Picking a language recreates the activity, so the wait checks the locale, that the
        // language page is current again, and which row is checked.
        waitFor("re-created in Ukrainian") {
            activity.resources.configuration.locales[0].language == "uk" && currentFragment() is LanguageFragment &&
                selected() == activity.getString(R.string.language_uk)
        }
        // Each language name must show in its Ukrainian form and not in its English form.
        assertShownIn("uk", R.string.language_eng, R.string.language_uk)
        leadsTo(R.string.menu_button_add_device, DeviceAddFragment::class.java)
        openMenu()
        assertShownIn("uk", R.string.menu_language_title, R.string.menu_manual_title, R.string.add_device_button_hint)
        // A full teardown and a new start check that the choice is kept beyond the running
        // activity, not only applied to it.
        controller.pause().stop().destroy()
        start()
        assertEquals("uk", activity.resources.configuration.locales[0].language)
        assertShownIn("uk", R.string.add_device_button_hint)

        leadsTo(R.string.menu_language_title, LanguageFragment::class.java)
        tapRow(activity.getString(R.string.language_eng))
        // The expected row text is resolved in English explicitly, rather than through the
        // activity's current resources.
        waitFor("re-created in English") { currentFragment() is LanguageFragment && selected() == inLanguage("en", R.string.language_eng) }
        openMenu()
        assertShownIn("en", R.string.language_uk, R.string.menu_language_title)
    }

    /**
     * Builds a context whose configuration holds only the given locale, so strings resolve in that
     * language whatever the activity's locale is.
     */
    private fun inLanguage(language: String, text: Int): String =
        activity.application.createConfigurationContext(Configuration().apply { setLocale(Locale(language)) }).getString(text)

    /** Each text shows in [language], and not in the other one. */
    private fun assertShownIn(language: String, vararg texts: Int) = texts.forEach {
        assertTrue("${inLanguage(language, it)} not in ${texts()}", hasText(inLanguage(language, it)))
        // The other language is derived from the first: uk is checked against en, and any other
        // value is checked against uk.
        assertFalse("${texts()}", hasText(inLanguage(if (language == "uk") "en" else "uk", it)))
    }

    /** The language row whose check mark shows. */
    private fun selected(): String? = allViews().filterIsInstance<ImageView>()
        .filter { it.id == R.id.icon_selected && it.isShown }
        .map { (it.parent as View).findViewById<android.widget.TextView>(R.id.title).text.toString() }.singleOrNull()
}
