/*
 * Open base type for events; the fragment handles only two subclasses.
 */
package com.obnorix.presentation.feature.auth.registration

import com.obnorix.presentation.base.ViewEvent

open class RegisterViewEvent : ViewEvent
