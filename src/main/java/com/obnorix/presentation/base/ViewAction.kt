package com.obnorix.presentation.base

/**
 * Something the user did on a screen, passed to its view model.
 */
interface ViewAction
