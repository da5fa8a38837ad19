/*
 * Declares one method that receives a ChangePasswordFragment for injection.
 */
package com.obnorix.presentation.feature.auth.change_password;

public interface ChangePasswordFragment_GeneratedInjector {
  void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment);
}
