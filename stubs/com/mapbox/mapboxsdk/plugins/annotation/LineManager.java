// Stand-in of the Mapbox map SDK's annotation plugin (the map renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;

/** Keeps {@link Line}s and draws them with a line layer whose colour and width come from each line. */
public class LineManager extends AnnotationManager<Line, LineOptions, Void> {

    public LineManager(MapView mapView, MapboxMap mapboxMap, Style style, String belowLayerId) {
        super(mapboxMap, style, belowLayerId, "line");
    }

    @Override
    Layer createLayer(String layerId, String sourceId) {
        return new LineLayer(layerId, sourceId).withProperties(
                new PropertyValue<>("line-color", Expression.get("line-color")),
                new PropertyValue<>("line-width", Expression.get("line-width")));
    }

    @Override
    Line newAnnotation(long id, LineOptions options) {
        return new Line(id, options);
    }

    @Override
    void notifyClick(Void listener, Line line) {
    }

    public void setLineCap(String value) {
        layer.setProperties(PropertyFactory.lineCap(value));
    }
}
