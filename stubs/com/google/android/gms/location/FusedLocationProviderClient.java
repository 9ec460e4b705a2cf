// Stand-in for Google Play services' FusedLocationProviderClient (com.google.android.gms.location), as Mapbox's
// location engine calls it: this host has no Play services; fixes come from Android's LocationManager.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final LocationManager mManager;
    private final Map<LocationCallback, android.location.LocationListener> mRelays = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        android.location.LocationListener relay =
                location -> callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        mRelays.put(callback, relay);
        requestUpdates(mManager, request, relay, looper);
        return new Task<>(null, null);
    }

    /** Asks the GPS and network providers this device has for updates to the listener. */
    @SuppressLint("MissingPermission")
    static void requestUpdates(LocationManager manager, LocationRequest request, android.location.LocationListener listener, Looper looper) {
        for (String provider : PROVIDERS) {
            if (manager.getAllProviders().contains(provider)) {
                // Only the interval is used, with no minimum distance, and the priority is
                // ignored; Play services chooses its location sources by priority.
                manager.requestLocationUpdates(provider, request.mInterval, 0f, listener, looper);
            }
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        android.location.LocationListener relay = mRelays.remove(callback);
        if (relay != null) mManager.removeUpdates(relay);
        return new Task<>(null, null);
    }

    @SuppressLint("MissingPermission")
    public Task<Location> getLastLocation() {
        Location last = null;
        for (String provider : PROVIDERS) {
            Location location = mManager.getAllProviders().contains(provider) ? mManager.getLastKnownLocation(provider) : null;
            // Picks the most recent of the two platform providers' last fixes, instead of the Play
            // services fused location.
            if (location != null && (last == null || location.getTime() > last.getTime())) last = location;
        }
        return new Task<>(last, null);
    }
}
