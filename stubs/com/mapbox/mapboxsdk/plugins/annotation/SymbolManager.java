// Stand-in of the Mapbox map SDK's annotation plugin (the map renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

/** Keeps {@link Symbol}s and draws them with a symbol layer whose values come from each symbol. */
public class SymbolManager extends AnnotationManager<Symbol, SymbolOptions, OnSymbolClickListener> {

    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        this(mapView, mapboxMap, style, null);
    }

    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style, String belowLayerId) {
        // The map view is ignored here, and any style is accepted, whereas the plugin's manager
        // throws when the style is not fully loaded.
        super(mapboxMap, style, belowLayerId, "symbol");
    }

    @Override
    Layer createLayer(String layerId, String sourceId) {
        return new SymbolLayer(layerId, sourceId).withProperties(
                new PropertyValue<>("icon-image", Expression.get("icon-image")),
                new PropertyValue<>("icon-size", Expression.get("icon-size")),
                new PropertyValue<>("icon-rotate", Expression.get("icon-rotate")),
                new PropertyValue<>("icon-opacity", Expression.get("icon-opacity")),
                new PropertyValue<>("icon-offset", Expression.get("icon-offset")));
    }

    @Override
    Symbol newAnnotation(long id, SymbolOptions options) {
        return new Symbol(id, options);
    }

    @Override
    void notifyClick(OnSymbolClickListener listener, Symbol symbol) {
        listener.onAnnotationClick(symbol);
    }

    public void setIconAllowOverlap(Boolean value) {
        layer.setProperties(PropertyFactory.iconAllowOverlap(value));
    }

    public void setIconIgnorePlacement(Boolean value) {
        layer.setProperties(PropertyFactory.iconIgnorePlacement(value));
    }

    public void setTextIgnorePlacement(Boolean value) {
        layer.setProperties(new PropertyValue<>("text-ignore-placement", value));
    }

    public void setIconPitchAlignment(String value) {
        layer.setProperties(new PropertyValue<>("icon-pitch-alignment", value));
    }

    public void setIconRotationAlignment(String value) {
        layer.setProperties(PropertyFactory.iconRotationAlignment(value));
    }
}
