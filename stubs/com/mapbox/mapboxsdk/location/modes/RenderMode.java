// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.location.modes;

/** How the user's location is drawn; COMPASS adds the heading. */
public final class RenderMode {

    public static final int COMPASS = 0x00000004;

    private RenderMode() {
    }
}
