// Stand-in for Google Play services' FusedLocationProviderApi (com.google.android.gms.location): this host has no
// Play services. Updates come from Android's LocationManager (GPS and network providers) and reach the app's
// listener on the main looper while its client stays connected.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        FusedLocationProviderClient.requestUpdates(manager, request, new android.location.LocationListener() {
            @Override
            public void onLocationChanged(android.location.Location location) {
                if (client.isConnected()) listener.onLocationChanged(location);
                else manager.removeUpdates(this);
            }
        }, Looper.getMainLooper());
    }
}
