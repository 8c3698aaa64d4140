package downloads

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Follows the default network (App registers it through NetworkUtils) and keeps
 * DownloadManager.isWifi current: true while that network is Wi-Fi, false once it is lost.
 */
class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        DownloadManager.isWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    override fun onLost(network: Network) {
        DownloadManager.isWifi = false
    }
}
