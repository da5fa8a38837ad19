/*
 * Event that opens a page named by a fragment's integer ID constant.
 */
package com.obnorix.presentation.feature.menu

data class OpenPageEvent(val pageId: Int) : MenuViewEvent()
