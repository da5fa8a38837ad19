/*
 * Info-view event carrying the link of a web page to load.
 */
package com.obnorix.presentation.feature.info

data class LoadWebPageEvent(val link: String) : InfoViewEvent()
