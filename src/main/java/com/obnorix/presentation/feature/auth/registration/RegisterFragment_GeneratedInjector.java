/*
 * Declares one method that receives a RegisterFragment for injection.
 */
package com.obnorix.presentation.feature.auth.registration;

public interface RegisterFragment_GeneratedInjector {
  void injectRegisterFragment(RegisterFragment registerFragment);
}
