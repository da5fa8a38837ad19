/*
 * Posted after successful login or when a user is already authenticated.
 */
package com.obnorix.presentation.feature.auth.login

object OpenHomePageEvent : LoginViewEvent()
