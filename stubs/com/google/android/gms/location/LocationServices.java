// Stand-in for Google Play services' LocationServices (com.google.android.gms.location): this host has no Play
// services; the fused location API is served by Android's LocationManager.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static FusedLocationProviderClient getFusedLocationProviderClient(android.content.Context context) {
        return new FusedLocationProviderClient(context);
    }

    private LocationServices() {
    }
}
