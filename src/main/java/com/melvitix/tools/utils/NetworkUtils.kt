package com.melvitix.tools.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {

    private fun connectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Capabilities of the active network, null when no network is active.
     */
    fun getNetworkCapabilities(context: Context): NetworkCapabilities? {
        val manager = connectivityManager(context)
        return manager.getNetworkCapabilities(manager.activeNetwork)
    }

    /**
     * The callback follows the system default network.
     */
    fun registerNetworkCallback(context: Context, callback: ConnectivityManager.NetworkCallback) {
        connectivityManager(context).registerDefaultNetworkCallback(callback)
    }

    /**
     * True when the network offers internet access and the system has validated it.
     */
    fun isEnabled(capabilities: NetworkCapabilities): Boolean =
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}
