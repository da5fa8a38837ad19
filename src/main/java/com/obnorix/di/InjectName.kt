/*
 * Names used with @Named to choose between the two SharedPreferences bindings.
 */
package com.obnorix.di

object InjectName {
    const val PREF_NON_SECURED = "non_secured"
    const val PREF_SECURED = "secured"
}
