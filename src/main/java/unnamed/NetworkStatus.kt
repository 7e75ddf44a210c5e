package unnamed

import android.Manifest.permission
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.annotation.RequiresPermission

object NetworkStatus {
    /**
     * Lazy so the system service is looked up on first use, after AppHolder has a context.
     */
    private val connectivityManager: ConnectivityManager by lazy {
        val context = AppHolder.application
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Returns details about the currently active default data network. When connected, this network
     * is the default route for outgoing connections. You should always check
     * [NetworkInfo.isConnected] before initiating network traffic. This may return `null`
     * when there is no default network.
     */
    @get:RequiresPermission(permission.ACCESS_NETWORK_STATE)
    private val activeNetworkInfo: NetworkInfo?
        get() = connectivityManager.activeNetworkInfo

    /**
     * Return a network state.
     */
    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    fun isNetworkConnected(): Boolean {
        // A null network info means no default network, which falls through to false.
        activeNetworkInfo?.let {
            return it.isConnected
        }
        return false
    }
}
