// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

/** Camera updates: each keeps whatever part of the current camera it does not set. */
public final class CameraUpdateFactory {

    /**
     * This factory lacks the Mapbox zoomIn, zoomOut, zoomTo and zoomBy updates, so only target,
     * padding, bounds, bearing and tilt changes can be built.
     */
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return map -> {
            CameraPosition current = map.getCameraPosition();
            return new CameraPosition(
                    cameraPosition.target != null ? cameraPosition.target : current.target,
                    cameraPosition.zoom != -1 ? cameraPosition.zoom : current.zoom,
                    cameraPosition.tilt != -1 ? cameraPosition.tilt : current.tilt,
                    cameraPosition.bearing != -1 ? cameraPosition.bearing : current.bearing,
                    cameraPosition.padding != null ? cameraPosition.padding : current.padding);
        };
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return newCameraPosition(new CameraPosition.Builder().target(latLng).build());
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        return newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(zoom).build());
    }

    public static CameraUpdate newLatLngPadding(LatLng latLng, double left, double top, double right, double bottom) {
        return newCameraPosition(new CameraPosition.Builder().target(latLng).padding(left, top, right, bottom).build());
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop,
                                               int paddingRight, int paddingBottom) {
        return map -> map.getCameraForLatLngBounds(bounds, new int[]{paddingLeft, paddingTop, paddingRight, paddingBottom});
    }

    public static CameraUpdate bearingTo(double bearing) {
        return newCameraPosition(new CameraPosition.Builder().bearing(bearing).build());
    }

    public static CameraUpdate tiltTo(double tilt) {
        return newCameraPosition(new CameraPosition.Builder().tilt(tilt).build());
    }
}
