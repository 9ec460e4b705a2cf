// Stand-in for Google Play services' FusedLocationProviderClient (com.google.android.gms.location), as Mapbox's
// location engine calls it: this host has no Play services; fixes come from Android's LocationManager.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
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

    @SuppressLint("MissingPermission")
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        android.location.LocationListener relay = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        mRelays.put(callback, relay);
        for (String provider : PROVIDERS) {
            if (mManager.getAllProviders().contains(provider)) {
                mManager.requestLocationUpdates(provider, request.mInterval, 0f, relay, looper);
            }
        }
        return new Task<>(null, null);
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
            if (location != null && (last == null || location.getTime() > last.getTime())) last = location;
        }
        return new Task<>(last, null);
    }
}
