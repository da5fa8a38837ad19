/*
 * Event the fragment answers by opening device adding and then opening the menu.
 */
package com.obnorix.presentation.feature.auth.registration

object OpenHomePageEvent : RegisterViewEvent()
