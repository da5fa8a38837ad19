/*
 * Open base type for actions the info screen sends its view model.
 */
package com.obnorix.presentation.feature.info

import com.obnorix.presentation.base.ViewAction

open class InfoViewAction : ViewAction
