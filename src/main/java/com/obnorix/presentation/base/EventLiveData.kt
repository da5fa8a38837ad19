/*
 * Delivers each value once to one observer: setValue either sets it and marks it pending or queues
 * it, and the observer wrapper clears the flag, forwards, then sets the next queued value.
 */
package com.obnorix.presentation.base

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/** MutableLiveData that delivers each value once, queueing values set while one is still pending. */
class EventLiveData<T> : MutableLiveData<T>() {

    private val isPending = AtomicBoolean(false)
    private val pendingQueue: Queue<T> = LinkedBlockingQueue()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.i("EventLiveData", "This instance of EventLiveData already has active observers. Event data will be passed only to the first one.")
        }

        super.observe(owner) { data ->
            if (isPending.compareAndSet(true, false)) {
                observer.onChanged(data)
                // Setting A then B: B waits queued until A is delivered, then is set.
                pendingQueue.poll()?.let { setValue(it) }
            }
        }
    }

    override fun setValue(t: T) {
        if (isPending.getAndSet(true)) {
            pendingQueue.offer(t)
        } else {
            super.setValue(t)
        }
    }
}
