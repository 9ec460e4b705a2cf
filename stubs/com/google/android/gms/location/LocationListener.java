// Stand-in for Google Play services' location LocationListener (com.google.android.gms.location): this host has
// no Play services.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
