/*
 * Declares one method that receives a LoginFragment for injection.
 */
package com.obnorix.presentation.feature.auth.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
