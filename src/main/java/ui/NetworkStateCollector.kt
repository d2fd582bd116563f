/*
 * Turns the default network's callbacks into a flow of true (available) and false (lost), and
 * collects it while the hub is at least CREATED. A loss pushes a message through the view model's
 * uiEvents; a recovery calls loadData.
 */
package ui

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.velsatec.airnews.R
import com.velsatec.airnews.view.activity.ActivityMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlin.coroutines.Continuation

/**
 * While the hub exists: losing the network shows the no-internet message; getting it back
 * afterwards reloads the hub's data.
 */
class NetworkStateCollector(private val activity: ActivityMain, continuation: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val connected = callbackFlow {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    trySend(true)
                }

                override fun onLost(network: Network) {
                    trySend(false)
                }
            }
            connectivity.registerDefaultNetworkCallback(callback)
            // awaitClose keeps the flow open until collection stops, then unregisters the
            // callback, so it is only registered while collected.
            awaitClose { connectivity.unregisterNetworkCallback(callback) }
        }
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // lost starts false on each restart of collection, so the onAvailable sent for an
            // already-connected network does not reload.
            var lost = false
            connected.collect { isConnected ->
                if (!isConnected) {
                    lost = true
                    activity.viewModel!!.uiEvents.value = activity.getString(R.string.main_no_internet)
                } else if (lost) {
                    lost = false
                    activity.viewModel!!.loadData()
                }
            }
        }
    }
}
