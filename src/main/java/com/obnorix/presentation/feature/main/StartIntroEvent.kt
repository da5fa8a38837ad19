/*
 * Single shared event that makes the main screen launch the intro; posted only while the intro is
 * unshown.
 */
package com.obnorix.presentation.feature.main

object StartIntroEvent : MainViewEvent()
