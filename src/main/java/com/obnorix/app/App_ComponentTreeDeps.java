/*
 * Empty final class with no fields or methods; only its type exists.
 */
package com.obnorix.app;

public final class App_ComponentTreeDeps {
}
