/*
 * Answers whether the device has network connectivity, with one lock guarding the shared state.
 * Once a default-network callback is registered successfully, isConnected reads only the cached
 * state; until then it polls ConnectivityManager and caches what it finds. The generation counter,
 * bumped on registration, stops a poll that began before registration from overwriting state. When
 * the permission, the service or the query is missing or fails, the answer defaults to connected.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.Map;

public final class NetworkStateMonitor {

    public final Object lock;
    public final ArrayList listeners;
    public Network activeNetwork;
    public volatile Boolean cachedConnected;
    public int generation;
    public boolean callbackRegistered;
    public boolean callbackFailed;
    public ConnectivityManager connectivityManager;
    public final Context context;
    public NetworkCallback networkCallback;
    public volatile Map transportInfo;

    public NetworkStateMonitor(Context context) {
        this.context = context;
        this.lock = new Object();
        this.listeners = new ArrayList();
        // Starts as failed so that isConnected polls until a callback registration succeeds.
        this.callbackFailed = true;
        this.transportInfo = EmptyMaps.EMPTY;
    }

    public static Map buildTransportMap(NetworkCapabilities networkCaps) {
        // Transport constants 1, 2 and 0 are Wi-Fi, Bluetooth and cellular in NetworkCapabilities.
        Pair entry1 = new Pair("$network_wifi", networkCaps.hasTransport(1));
        Pair entry2 = new Pair("$network_bluetooth", networkCaps.hasTransport(2));
        Pair entry3 = new Pair("$network_cellular", networkCaps.hasTransport(0));
        return Maps.mapOf(new Pair[]{entry1, entry2, entry3});
    }

    public final boolean isConnected() {
        NetworkResult result;

        boolean hasPermission = this.context.checkPermission(
            "android.permission.ACCESS_NETWORK_STATE", 
            android.os.Process.myPid(), 
            android.os.Process.myUid()
        ) == 0;
        
        // Without the network-state permission the check cannot run, so connectivity is assumed.
        if (!hasPermission) return true;

        int currentGen;
        synchronized (this.lock) {
            // The generation is captured before polling and compared again when the result is
            // written back.
            currentGen = this.generation;
        }

        byte shouldRefresh;
        synchronized (this.lock) {
            boolean callbackActive = this.callbackRegistered && !this.callbackFailed;
            shouldRefresh = callbackActive ? (byte)0 : (byte)1;
        }

        // While the callback is active, only the cached value is used.
        if (shouldRefresh == 0) {
            Boolean cached = this.cachedConnected;
            if (cached != null) return (boolean) cached;
            // If nothing has been cached yet, the answer is connected.
            return true;
        }

        ConnectivityManager cma;
        synchronized (this.lock) {
            cma = this.connectivityManager;
        }

        // A manager fetched here is used for this poll only and is not stored in the field.
        if (cma == null) {
            Object service = this.context.getSystemService("connectivity");
            cma = service instanceof ConnectivityManager ? (ConnectivityManager) service : null;
            if (cma == null) return true;
        }

        try {
            Map emptyMap = EmptyMaps.EMPTY;
            
            Network activeNet = cma.getActiveNetwork();
            // No active network gives a disconnected result with empty transports. A network
            // without capabilities counts as connected, also with empty transports.
            if (activeNet == null) {
                result = new NetworkResult(null, false, emptyMap);
            } else {
                NetworkCapabilities caps = cma.getNetworkCapabilities(activeNet);
                Map transportMap = caps != null ? buildTransportMap(caps) : emptyMap;
                result = new NetworkResult(activeNet, true, transportMap);
            }
        } catch (Throwable th) {
            // A failed query leaves the cache untouched and reports connected.
            result = null;
        }

        if (result != null) {
            synchronized (this.lock) {
                // Writes back only if no registration happened during the poll and no callback is
                // active. This keeps a stale poll from overwriting callback-driven state.
                if (currentGen == this.generation && (!this.callbackRegistered || this.callbackFailed)) {
                    this.activeNetwork = result.network;
                    this.cachedConnected = result.connected;
                    this.transportInfo = result.transports;
                }
            }
            return (boolean) result.connected;
        }

        return true;
    }

    public final void registerNetworkCallback() {
        boolean hasPermission = this.context.checkPermission(
            "android.permission.ACCESS_NETWORK_STATE",
            android.os.Process.myPid(),
            android.os.Process.myUid()
        ) == 0;
        
        if (!hasPermission) return;

        Object service = this.context.getSystemService("connectivity");
        ConnectivityManager cma2 = service instanceof ConnectivityManager ? (ConnectivityManager) service : null;
        if (cma2 == null) return;

        synchronized (this.lock) {
            // Registration is attempted at most once. callbackRegistered stays true even when
            // registering throws, which leaves callbackFailed true so that isConnected keeps
            // polling.
            if (this.callbackRegistered) return;
            this.callbackRegistered = true;
            // Bumping the generation invalidates any poll already in progress.
            this.generation++;
            this.connectivityManager = cma2;

            NetworkCallback cb = new NetworkCallback(0, this);
            try {
                cma2.registerDefaultNetworkCallback(cb);
                this.networkCallback = cb;
                this.callbackFailed = false;
            } catch (Throwable th) {
                this.callbackFailed = true;
            }
        }
    }
}
