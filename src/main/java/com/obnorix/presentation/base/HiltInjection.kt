package com.obnorix.presentation.base

/**
 * Does for an entry point X what Hilt's generated Hilt_X base does: calls injectX(x) on the
 * component through X_GeneratedInjector, which the component (app/App_HiltComponents) implements
 * for every entry point. Used by the base activity and fragments, whose subclasses are those entry
 * points.
 */
internal fun Any.hiltInject(component: Any) {
    Class.forName("${javaClass.name}_GeneratedInjector")
        .getMethod("inject${javaClass.simpleName}", javaClass)
        .invoke(component, this)
}
