/*
 * Moves the map camera again after an earlier camera animation ends, whether that animation
 * finished or was cancelled; both callbacks do the same thing. With a known user location it fits
 * both the location and the lease marker on screen; otherwise it centres on the marker. It reads
 * the controller's map, marker, location, density and order height directly, so the map and marker
 * must be set before the first animation ends.
 */
package ru.melvono.cars7.ui.controllers.main;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;

class MapFitCameraCallback implements MapboxMap.CancelableCallback {
    final MainController controller;

    MapFitCameraCallback(MainController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel() {
        if (controller.mLocation != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(new LatLng(controller.mLocation.getLatitude(), controller.mLocation.getLongitude()));
            builder.include(controller.mLeaseMarker.getLatLng());
            // Padding is left 60 dp, top 70 dp, right 80 dp and bottom 20 dp plus mHeightOrder,
            // each scaled by mDen except mHeightOrder. At mDen 2.0 and mHeightOrder 300 that is
            // 120, 140, 160 and 340 px, animated over 250 ms.
            controller.mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), (int) (60F * controller.mDen),
                    (int) (70F * controller.mDen), (int) (80F * controller.mDen), (int) (controller.mHeightOrder +
                            20F * controller.mDen)), 250, null);
        } else {
            // Without a location it only centres on the marker at zoom level 15.
            controller.mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(controller.mLeaseMarker.getLatLng(), 15));
        }
    }

    @Override
    public void onFinish() {
        // Same fit as onCancel, so the camera ends up framed the same whichever way the first
        // animation stopped.
        if (controller.mLocation != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(new LatLng(controller.mLocation.getLatitude(), controller.mLocation.getLongitude()));
            builder.include(controller.mLeaseMarker.getLatLng());
            controller.mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), (int) (60F * controller.mDen),
                    (int) (70F * controller.mDen), (int) (80F * controller.mDen), (int) (controller.mHeightOrder +
                            20F * controller.mDen)), 250, null);
        } else {
            controller.mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(controller.mLeaseMarker.getLatLng(), 15));
        }
    }
}
