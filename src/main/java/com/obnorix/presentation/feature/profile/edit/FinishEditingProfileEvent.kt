/*
 * A payload-free profile-edit event, kept as a single shared object instance.
 */
package com.obnorix.presentation.feature.profile.edit

object FinishEditingProfileEvent : ProfileEditViewEvent()
