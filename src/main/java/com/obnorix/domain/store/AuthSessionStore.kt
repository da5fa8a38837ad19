/*
 * Keeps the signed-in session and app preferences in the SharedPreferences instance injected under
 * the name "secured", one key per property. Each getter reads its key on every access and each
 * setter writes it at once. The class holds no state of its own, so separate instances over the
 * same preferences see the same values.
 */
package com.obnorix.domain.store

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.obnorix.domain.model.dto.user.User
import com.obnorix.domain.model.vo.Language
import javax.inject.Inject
import javax.inject.Named

private const val PREF_AUTH_TOKEN = "pref_app_token"

private const val PREF_FCM_TOKEN = "pref_fcm_token"

private const val PREF_USER = "pref_user"

private const val PREF_IS_AUTHORIZED = "pref_is_authorized"

private const val PREF_IS_SHOWED_INTRO = "pref_is_showed_intro"

const val PREF_LANGUAGE = "pref_language"

class AuthSessionStore
@Inject
constructor(
    @Named("secured") private val preference: SharedPreferences,
) {
    var authToken: String
        get() = preference.getString(PREF_AUTH_TOKEN, "") ?: ""
        set(value) =
            preference.edit {
                // The core-ktx edit extension applies rather than commits, so readers in this
                // process see the new value at once while the disk write finishes in the
                // background.
                putString(PREF_AUTH_TOKEN, value)
            }

    var isAuthorized: Boolean
        get() = preference.getBoolean(PREF_IS_AUTHORIZED, false)
        set(value) =
            preference.edit {
                putBoolean(PREF_IS_AUTHORIZED, value)
            }

    var isShowedIntro: Boolean
        get() = preference.getBoolean(PREF_IS_SHOWED_INTRO, false)
        set(value) =
            preference.edit {
                putBoolean(PREF_IS_SHOWED_INTRO, value)
            }

    var fcmToken: String
        get() = preference.getString(PREF_FCM_TOKEN, "") ?: ""
        set(value) =
            preference.edit {
                putString(PREF_FCM_TOKEN, value)
            }

    var currentUser: User?
        get() = Gson().fromJson(preference.getString(PREF_USER, null), User::class.java)
        set(value) =
            preference.edit {
                putString(PREF_USER, Gson().toJson(value, User::class.java))
            }

    var language: String
        get() = preference.getString(PREF_LANGUAGE, Language.ENG.locale.language) ?: ""
        set(value) =
            preference.edit {
                putString(PREF_LANGUAGE, value)
            }
}
