package com.obnorix.presentation.base

import android.content.res.Resources
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/**
 * Replaces the value with the copy [block] makes of it (the value is both receiver and argument).
 * Nothing happens while no value is set. Main thread only.
 */
fun <T> MutableLiveData<T>.change(block: T.(T) -> T) {
    value?.let { value = it.block(it) }
}

@JvmName("changeOf")
fun <T> change(liveData: MutableLiveData<T>, block: T.(T) -> T) = liveData.change(block)

/**
 * Shows or hides [view]; a view shown while the screen is resumed fades in unless [isAnimate] is
 * false.
 */
fun changeViewVisibility(isResumed: Boolean, view: View, isVisible: Boolean, isAnimate: Boolean = true) {
    if (view.isVisible == isVisible) return
    view.isVisible = isVisible
    if (isVisible && isResumed && isAnimate) view.apply { alpha = 0f; animate().alpha(1f) }
}

fun View.changeViewVisibility(isResumed: Boolean, isVisible: Boolean) =
    changeViewVisibility(isResumed, this, isVisible)

fun View.gone() {
    visibility = View.GONE
}

/** Density-independent pixels to pixels. */
val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** lazy without synchronisation, for values only touched from the main thread. */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

@JvmName("isTrueOf")
fun isTrue(value: Any?) = value == true

fun Any?.isTrue() = this == true

fun Any?.isFalse() = this == false

fun Any?.orTrue() = this as? Boolean ?: true

fun Any?.orFalse() = this as? Boolean ?: false

/**
 * The view model of the parent BaseFragment or, failing that, of the hosting BaseActivity, when it
 * is a [T].
 */
inline fun <reified T : Any> Fragment.castSharedViewModel(): Lazy<T?> = unsafeLazy {
    (parentFragment as? BaseFragment<*, *, *, *, *, *>)?.castViewModel<T>()
        ?: (activity as? BaseActivity<*, *, *, *, *>)?.castViewModel<T>()
}
