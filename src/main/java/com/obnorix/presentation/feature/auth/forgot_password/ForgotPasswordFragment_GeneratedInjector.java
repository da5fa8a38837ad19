/*
 * Declares one method that receives a ForgotPasswordFragment for injection.
 */
package com.obnorix.presentation.feature.auth.forgot_password;

public interface ForgotPasswordFragment_GeneratedInjector {
  void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment);
}
