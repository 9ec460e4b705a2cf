// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.location;

import android.graphics.Color;
import android.location.Location;

/**
 * The user's location on the map: activated with options, shown while enabled, fed by
 * {@link #forceLocationUpdate(Location)}. The map draws it as a dot at the last location.
 */
public final class LocationComponent {

    private final Runnable invalidate;
    private LocationComponentActivationOptions activationOptions;
    private boolean enabled;
    private int cameraMode;
    private int renderMode;
    private Location lastLocation;

    /** Made by the map, which passes how to redraw itself. (Stand-in plumbing.) */
    public LocationComponent(Runnable invalidate) {
        this.invalidate = invalidate;
    }

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        activationOptions = options;
    }

    public void setLocationComponentEnabled(boolean isEnabled) {
        enabled = isEnabled;
        invalidate.run();
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }

    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void forceLocationUpdate(Location location) {
        lastLocation = location;
        invalidate.run();
    }

    public Location getLastKnownLocation() {
        return lastLocation;
    }

    /** Colour of the location dot: the options' foreground tint, else blue. (Stand-in plumbing.) */
    public int getForegroundColor() {
        LocationComponentOptions options = activationOptions == null ? null : activationOptions.locationComponentOptions;
        return options != null && options.foregroundTintColor != null ? options.foregroundTintColor : Color.parseColor("#4B7DF2");
    }
}
