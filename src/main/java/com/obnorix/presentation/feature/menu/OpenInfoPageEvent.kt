/*
 * Event that opens an information page. The view model sets either the slug or the web link.
 */
package com.obnorix.presentation.feature.menu

data class OpenInfoPageEvent(val slug: String? = null, val link: String? = null) : MenuViewEvent()
