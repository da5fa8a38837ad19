package com.obnorix.other

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * Emits true while the device has a default network and false when it is lost. The state is read
 * once when the first observer becomes active; after that only changes are emitted.
 */
class ConnectionLiveData(context: Context) : LiveData<Boolean>() {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Volatile
    private var lastState: Boolean? = null

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = update(true)

        override fun onLost(network: Network) = update(false)
    }

    override fun onActive() {
        value = connectivityManager.activeNetwork != null
        lastState = value
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(callback)
    }

    // Network callbacks arrive on a binder thread.
    private fun update(isConnected: Boolean) {
        if (lastState != isConnected) {
            lastState = isConnected
            postValue(isConnected)
        }
    }
}
