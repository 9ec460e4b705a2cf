// Stand-in of the Mapbox map SDK's annotation plugin (the map renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/** What a new {@link Line} starts with. */
public class LineOptions {

    List<LatLng> latLngs = new ArrayList<>();
    String lineColor;
    Float lineWidth;

    public LineOptions withLatLngs(List<LatLng> latLngs) {
        this.latLngs = new ArrayList<>(latLngs);
        return this;
    }

    public LineOptions withLineColor(String lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public LineOptions withLineWidth(Float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }
}
