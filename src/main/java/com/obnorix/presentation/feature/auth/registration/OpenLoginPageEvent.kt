/*
 * Event the fragment answers with a success dialog whose OK button opens login.
 */
package com.obnorix.presentation.feature.auth.registration

object OpenLoginPageEvent : RegisterViewEvent()
