/*
 * Connects the default greenrobot EventBus to a lifecycle owner. The constructor adds the
 * controller as an observer. onStart registers it with the bus and onStop unregisters it, so
 * events posted through sendEvent reach onReceive only between those two callbacks. onReceive runs
 * on the main thread and passes each Event to the one listener set by setOnEventListener. A later
 * call replaces the earlier listener.
 */
package com.obnorix.other

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obnorix.domain.model.vo.Event
import com.obnorix.presentation.base.logI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Глобальная шина событий
 */
class GlobalEventController(private val lifecycleOwner: LifecycleOwner) :
    DefaultLifecycleObserver {

    companion object {
        /**
         * Отправка события всем подписчикам
         */
        fun sendEvent(event: Event) {
            EventBus.getDefault().post(event)
        }
    }

    // Для удобства можно слушать все события в классе
    private var eventListener: (Event) -> Unit = {}

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Подписываемся на события при старте Lifecycle
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        logI("Subscribe on global events: ${lifecycleOwner::class.simpleName}")
        EventBus.getDefault().register(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        logI("Unsubscribe from global events: ${lifecycleOwner::class.simpleName}")
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: Event) {
        logI("Receive event: ${event::class.simpleName}")
        eventListener(event)
    }

    /**
     * Подписка на событие
     */
    fun setOnEventListener(listener: (Event) -> Unit) {
        eventListener = listener
    }
}
