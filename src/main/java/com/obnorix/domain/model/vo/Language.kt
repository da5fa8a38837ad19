/*
 * The languages the app offers. Each pairs a display-name string resource and a flag drawable with
 * a Locale from the localehelper library's Locales, so one value supplies both the label and the
 * locale to apply.
 */
package com.obnorix.domain.model.vo

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.obnorix.R
import com.zeugmasolutions.localehelper.Locales
import java.util.Locale

enum class Language(
    @StringRes val nameResId: Int,
    val locale: Locale,
    @DrawableRes val logoResId: Int
) {
    ENG(
        nameResId = R.string.language_eng,
        locale = Locales.English,
        logoResId = R.drawable.ic_flag_gbp
    ),
    UK(
        nameResId = R.string.language_uk,
        locale = Locales.Ukrainian,
        logoResId = R.drawable.ic_flag_ua
    )
}
