// Stand-in for Google Play services' LocationCallback (com.google.android.gms.location): this host has no Play services.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
