/*
 * Screen state: whether a send is running and whether sending is allowed.
 */
package com.obnorix.presentation.feature.customer_service

import com.obnorix.presentation.base.ViewState

data class CustomerServiceViewState(
        val isLoading: Boolean = false,
        val isEnableSaveButton: Boolean = false
) : ViewState
