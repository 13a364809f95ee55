/*
 * Turns a BLE connection state into what a ConnectionStateView banner shows. While connecting, the
 * banner is visible with a "connecting" text and no action. When ready, it is hidden. When
 * disconnected or unknown, it shows a "connect" text and a tap action. Any other state leaves the
 * view as it was. Implementers get this through the default method, which finds the view with
 * findConnectionView and routes taps to onConnectClicked; the companion function does the same for
 * a view and listener passed in.
 */
package a3m.com.dsrl.ui.equipment

import a3m.com.dsrl.R

import android.view.View

import com.quaranix.csce.core.architecture.ble.BLEConnectionState

interface IBLEConnectableBannerView {

    fun onConnectClicked()

    fun findConnectionView(): ConnectionStateView

    fun displayConnectionState(bleConnectionState: BLEConnectionState)

    fun updateBannerState(connectionState: BLEConnectionState) {
        val connectionView = findConnectionView()

        when (connectionState) {
            BLEConnectionState.CONNECTING -> {
                connectionView.setStatusStringId(R.string.speedglas_ble_connecting_title)
                connectionView.visibility = View.VISIBLE
                // Clears any connect listener left from an earlier disconnected state.
                connectionView.setActionListener(null)
            }
            BLEConnectionState.READY -> {
                connectionView.visibility = View.GONE
                connectionView.setActionListener(null)
            }
            BLEConnectionState.DISCONNECTED, BLEConnectionState.UNKNOWN -> {
                connectionView.setStatusStringId(R.string.speedglas_ble_connect_title)
                // A tap on the banner calls back into the implementer's onConnectClicked.
                connectionView.setActionListener(object : ConnectionStateView.ActionListener {
                    override fun onConnectClick() {
                        onConnectClicked()
                    }
                })
                connectionView.visibility = View.VISIBLE
            }
            else -> {
                // Nothing to do
            }
        }
    }

    companion object {

        /**
         * Same mapping for callers that do not implement the interface. With a null
         * actionListener, the banner still shows but a tap does nothing.
         */
        fun updateBanner(
            connectionState: BLEConnectionState,
            connectionStateView: ConnectionStateView,
            actionListener: ConnectionStateView.ActionListener?
        ) {
            when (connectionState) {
                BLEConnectionState.CONNECTING -> {
                    connectionStateView.setStatusStringId(R.string.speedglas_ble_connecting_title)
                    connectionStateView.visibility = View.VISIBLE
                    connectionStateView.setActionListener(null)
                }
                BLEConnectionState.READY -> {
                    connectionStateView.visibility = View.GONE
                    connectionStateView.setActionListener(null)
                }
                BLEConnectionState.DISCONNECTED, BLEConnectionState.UNKNOWN -> {
                    connectionStateView.setStatusStringId(R.string.speedglas_ble_connect_title)
                    connectionStateView.setActionListener(object : ConnectionStateView.ActionListener {
                        override fun onConnectClick() {
                            actionListener?.onConnectClick()
                        }
                    })
                    connectionStateView.visibility = View.VISIBLE
                }
                else -> {
                    // Nothing to do
                }
            }
        }
    }
}
