/*
 * Interface with one method that fills in the dependencies of an App instance.
 */
package com.obnorix.app;

public interface App_GeneratedInjector {
  void injectApp(App App);
}
