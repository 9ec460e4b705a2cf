// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.maps;

/** Map controls and gestures, kept as data; the map view honours the scroll gesture setting. */
public final class UiSettings {

    boolean compassEnabled = true;
    boolean attributionEnabled = true;
    final int[] logoMargins = new int[4];
    boolean rotateGesturesEnabled = true;
    boolean scrollGesturesEnabled = true;
    boolean zoomGesturesEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
    }

    public void setAttributionEnabled(boolean enabled) {
        attributionEnabled = enabled;
    }

    public void setLogoMargins(int left, int top, int right, int bottom) {
        logoMargins[0] = left;
        logoMargins[1] = top;
        logoMargins[2] = right;
        logoMargins[3] = bottom;
    }

    public void setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
        this.rotateGesturesEnabled = rotateGesturesEnabled;
    }

    public void setScrollGesturesEnabled(boolean scrollGesturesEnabled) {
        this.scrollGesturesEnabled = scrollGesturesEnabled;
    }

    public void setZoomGesturesEnabled(boolean zoomGesturesEnabled) {
        this.zoomGesturesEnabled = zoomGesturesEnabled;
    }
}
