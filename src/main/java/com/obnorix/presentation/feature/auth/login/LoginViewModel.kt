/*
 * Drives the login screen: change actions store the email and password and recompute whether
 * sign-in is enabled, while click actions post navigation or run login. Lasting flags go out
 * through stateLiveData as LoginViewState, one-off navigation through postEvent. Construction
 * seeds the state, then checks for an already authenticated user, which starts the session and
 * opens home.
 */
package com.obnorix.presentation.feature.auth.login

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnorix.domain.controller.auth.AuthSessionManager
import com.obnorix.domain.usecase.auth.CheckUserAuthenticatedUseCase
import com.obnorix.domain.usecase.auth.LoginUseCase
import com.obnorix.other.ValidateUtil
import com.obnorix.presentation.base.BaseViewModel
import com.obnorix.presentation.base.ViewModelAssistedFactory
import com.obnorix.presentation.base.change
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class LoginViewModel @AssistedInject constructor(
	@Assisted stateHandle: SavedStateHandle,
	private val loginUseCase: LoginUseCase,
	private val authenticatedUseCase: CheckUserAuthenticatedUseCase,
	private val authSessionManager: AuthSessionManager,
) : BaseViewModel<LoginViewState, LoginViewEvent, LoginViewAction>(stateHandle) {

	/**
	 * Null until the first change action; validation and login both read null as an empty string.
	 */
	private var email: String? = null
	private var password: String? = null

	init {
		stateLiveData.value = LoginViewState()
		checkUserIsAuthenticated()
	}

	override fun onViewAction(action: LoginViewAction) {
		when (action) {
			is OnChangeEmailAction -> handleOnChangeEmailAction(action)
			is OnChangePasswordAction -> handleOnChangePasswordAction(action)
			is OnClickLoginButtonAction -> handleOnClickLoginButtonAction(action)
			is OnClickRegisterButtonAction -> handleOnClickRegisterButtonAction(action)
		}
	}

	private fun handleOnClickRegisterButtonAction(action: OnClickRegisterButtonAction) {
		postEvent(OpenRegisterPageEvent)
	}

	private fun handleOnClickLoginButtonAction(action: OnClickLoginButtonAction) {
		login()
	}

	private fun handleOnChangePasswordAction(action: OnChangePasswordAction) {
		password = action.text
		// Both fields are checked, so a valid email typed while the password is still null leaves
		// the button disabled.
		stateLiveData.change { copy(isEnableSignInButton = isValidInputData()) }
	}

	private fun handleOnChangeEmailAction(action: OnChangeEmailAction) {
		email = action.text
		stateLiveData.change { copy(isEnableSignInButton = isValidInputData()) }
	}

	private fun login() {
		stateLiveData.change { copy(isLoading = true) }
		// isLoading is cleared in the callback for both outcomes, before any event or error is
		// posted.
		loginUseCase.perform(viewModelScope, email.orEmpty(), password.orEmpty()) { response ->
			stateLiveData.change { copy(isLoading = false) }
			response.onSuccess {
				postEvent(OpenHomePageEvent)
			}
			// Success gives null here, so exactly one of the home event or postError fires.
			response.exceptionOrNull()?.let(::postError)
		}
	}

	private fun checkUserIsAuthenticated() {
		// A failure result counts as not authenticated, so no event is posted and the login screen
		// stays.
		val isAuthenticated = authenticatedUseCase.perform().getOrDefault(false)
		if (isAuthenticated) {
			authSessionManager.startUserAuthorisedSession()
			postEvent(OpenHomePageEvent)
		}
	}

	private fun isValidInputData(): Boolean =
		ValidateUtil.isValidEmail(email.orEmpty()) && ValidateUtil.isValidPassword(password.orEmpty())

	@AssistedFactory
	interface Factory : ViewModelAssistedFactory<LoginViewModel> {
		fun create(savedStateHandle: SavedStateHandle): LoginViewModel
	}

}
