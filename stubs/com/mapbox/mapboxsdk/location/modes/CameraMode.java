// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.location.modes;

/** How the camera follows the user's location; NONE leaves the camera alone. */
public final class CameraMode {

    public static final int NONE = 0x00000008;

    private CameraMode() {
    }
}
