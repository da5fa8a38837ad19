/*
 * An event asking the view to show an empty state with the given text.
 */
package com.obnorix.presentation.feature.device.history

import com.obnorix.presentation.base.Text

data class ShowEmptyStateEvent(val text: Text) : DeviceRecordsViewEvent()
