// Stand-in of the Mapbox map SDK's annotation plugin (the map renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/** A polyline through points. */
public class Line extends Annotation {

    private final List<LatLng> latLngs;
    private final String lineColor;
    private final Float lineWidth;

    Line(long id, LineOptions options) {
        super(id);
        latLngs = options.latLngs;
        lineColor = options.lineColor;
        lineWidth = options.lineWidth;
    }

    @Override
    Feature toFeature() {
        List<Point> points = new ArrayList<>();
        for (LatLng latLng : latLngs) points.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
        Feature feature = Feature.fromGeometry(LineString.fromLngLats(points));
        feature.addNumberProperty("id", getId());
        if (lineColor != null) feature.addStringProperty("line-color", lineColor);
        if (lineWidth != null) feature.addNumberProperty("line-width", lineWidth);
        return feature;
    }
}
