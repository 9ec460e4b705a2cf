// Stand-in of the Mapbox map SDK's marker-view plugin (the map renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.plugins.markerview;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/** Places views over a map; the app only creates one and adds no markers. */
public class MarkerViewManager {

    private final MapView mapView;
    private final MapboxMap mapboxMap;

    public MarkerViewManager(MapView mapView, MapboxMap mapboxMap) {
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;
    }
}
