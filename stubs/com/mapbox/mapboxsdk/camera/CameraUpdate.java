// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

/** A change of the camera, resolved against the map's current camera. */
public interface CameraUpdate {

    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
