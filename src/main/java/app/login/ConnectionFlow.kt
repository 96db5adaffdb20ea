/*
 * Tracks internet reachability as a StateFlow, counting the networks reported through its
 * callback.
 */
package app.login

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the device is online; once networkCallback is registered it keeps isConnected current. */
class ConnectionFlow(context: Context) {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    /**
     * The first value comes from activeNetwork, while the set below starts empty and is filled
     * only by the callback.
     */
    private val connected = MutableStateFlow(connectivityManager.activeNetwork != null)
    val isConnected: StateFlow<Boolean> = connected.asStateFlow()

    /**
     * Keeping a set means losing one network still leaves the flow true while another network
     * remains.
     */
    private val availableNetworks = mutableSetOf<Network>()

    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            availableNetworks.add(network)
            connected.value = true
        }

        override fun onLost(network: Network) {
            availableNetworks.remove(network)
            // For example, with Wi-Fi and mobile both available, losing Wi-Fi leaves one network,
            // so the flow stays true.
            connected.value = availableNetworks.isNotEmpty()
        }
    }
}
