package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Checks if the active network has [NetworkCapabilities] transport CELLULAR, WIFI, VPN or ETHERNET
 */
class ConnectivityChecker(
    private val context: Context,
) {

    fun hasNetworkTransport(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val targetTransports = intArrayOf(
            NetworkCapabilities.TRANSPORT_CELLULAR,
            NetworkCapabilities.TRANSPORT_WIFI,
            NetworkCapabilities.TRANSPORT_VPN,
            NetworkCapabilities.TRANSPORT_ETHERNET
        )

        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        if (capabilities != null) {
            for (transport in targetTransports) {
                if (capabilities.hasTransport(transport)) {
                    return true // Return true if the device is connected to any of the specified transports
                }
            }
        }
        return false // Return false if none of the specified transports are connected
    }
}
