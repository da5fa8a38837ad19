package com.obnorix.presentation.feature.main

import com.obnorix.presentation.feature.auth.forgot_password.ForgotPasswordFragment
import com.obnorix.presentation.feature.auth.login.LoginFragment
import com.obnorix.presentation.feature.auth.registration.RegisterFragment

/**
 * The [MainActivity] ids of application screens where, should be hidden toolbar and close drawer control NavigationDrawerMenu.
 */
internal val PAGES_WITHOUT_MENU = arrayOf(
    LoginFragment.ID,
    RegisterFragment.ID,
    ForgotPasswordFragment.ID,
)
