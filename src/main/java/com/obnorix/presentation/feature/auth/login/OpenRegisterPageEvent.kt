/*
 * One-off event posted when the register button action arrives.
 */
package com.obnorix.presentation.feature.auth.login

object OpenRegisterPageEvent : LoginViewEvent()
