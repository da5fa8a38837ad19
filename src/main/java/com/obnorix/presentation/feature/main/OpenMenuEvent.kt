/*
 * Single shared event that makes the main screen open its navigation drawer.
 */
package com.obnorix.presentation.feature.main

object OpenMenuEvent : MainViewEvent()
