/*
 * Single shared event that makes the main screen close its navigation drawer.
 */
package com.obnorix.presentation.feature.main

object CloseMenuEvent : MainViewEvent()
