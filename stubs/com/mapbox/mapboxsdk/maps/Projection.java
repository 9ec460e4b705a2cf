// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;

/**
 * Screen pixels to and from the ground by a plain Web-Mercator projection: the world is
 * 256 * 2^zoom px wide, the camera target sits at the centre of the view inside the camera's
 * padding, and the view turns by the camera bearing (tilt is not drawn).
 */
public class Projection {

    static final double TILE_SIZE = 256;
    private static final double MAX_LATITUDE = 85.051128779806;

    private final MapboxMap map;
    private final MapView mapView;

    Projection(MapboxMap map, MapView mapView) {
        this.map = map;
        this.mapView = mapView;
    }

    public PointF toScreenLocation(LatLng location) {
        CameraPosition camera = map.getCameraPosition();
        double worldSize = worldSize(camera.zoom);
        double dx = (mercatorX(location.getLongitude()) - mercatorX(camera.target.getLongitude())) * worldSize;
        double dy = (mercatorY(location.getLatitude()) - mercatorY(camera.target.getLatitude())) * worldSize;
        double angle = Math.toRadians(-camera.bearing);
        double sx = dx * Math.cos(angle) - dy * Math.sin(angle);
        double sy = dx * Math.sin(angle) + dy * Math.cos(angle);
        return new PointF((float) (centerX(camera) + sx), (float) (centerY(camera) + sy));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double worldSize = worldSize(camera.zoom);
        double sx = point.x - centerX(camera);
        double sy = point.y - centerY(camera);
        double angle = Math.toRadians(camera.bearing);
        double dx = sx * Math.cos(angle) - sy * Math.sin(angle);
        double dy = sx * Math.sin(angle) + sy * Math.cos(angle);
        double x = mercatorX(camera.target.getLongitude()) + dx / worldSize;
        double y = mercatorY(camera.target.getLatitude()) + dy / worldSize;
        x -= Math.floor(x);
        return new LatLng(latitude(y), x * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        float width = width();
        float height = height();
        LatLng farLeft = fromScreenLocation(new PointF(0, 0));
        LatLng farRight = fromScreenLocation(new PointF(width, 0));
        LatLng nearLeft = fromScreenLocation(new PointF(0, height));
        LatLng nearRight = fromScreenLocation(new PointF(width, height));
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(farLeft).include(farRight).include(nearLeft).include(nearRight).build();
        return new VisibleRegion(farLeft, farRight, nearLeft, nearRight, bounds);
    }

    /** The view's size, or the screen's while the view is not laid out yet. */
    int width() {
        return mapView.getWidth() > 0 ? mapView.getWidth() : mapView.getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        return mapView.getHeight() > 0 ? mapView.getHeight() : mapView.getResources().getDisplayMetrics().heightPixels;
    }

    private double centerX(CameraPosition camera) {
        double[] p = camera.padding;
        return p == null ? width() / 2.0 : p[0] + (width() - p[0] - p[2]) / 2.0;
    }

    private double centerY(CameraPosition camera) {
        double[] p = camera.padding;
        return p == null ? height() / 2.0 : p[1] + (height() - p[1] - p[3]) / 2.0;
    }

    static double worldSize(double zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    /** Longitude to 0..1 across the world, west to east. */
    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to 0..1 down the world, north to south. */
    static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    static double latitude(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }
}
