package ru.melvono.cars7.utils.interfaces;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Computes a position between two points for marker animations.
 */
public interface LatLngInterpolator {
    LatLng interpolate(float fraction, LatLng a, LatLng b);

    /**
     * Linear interpolation that goes the short way across the 180th meridian.
     */
    class LinearFixed implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.getLatitude() - a.getLatitude()) * fraction + a.getLatitude();
            double lngDelta = b.getLongitude() - a.getLongitude();
            if (Math.abs(lngDelta) > 180) {
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + a.getLongitude();
            if (lng > 180) lng -= 360;
            else if (lng < -180) lng += 360;
            return new LatLng(lat, lng);
        }
    }
}
