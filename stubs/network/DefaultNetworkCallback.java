/*
 * android.net.ConnectivityManager.NetworkCallback under the name that the merged library piece app/net/AndroidCompat
 * gives it.
 */
package network;

public class DefaultNetworkCallback extends android.net.ConnectivityManager.NetworkCallback {
}
