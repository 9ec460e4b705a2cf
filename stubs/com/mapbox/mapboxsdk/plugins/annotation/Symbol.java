// Stand-in of the Mapbox map SDK's annotation plugin (the map renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.plugins.annotation;

import android.graphics.PointF;

import com.google.gson.JsonArray;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

/** An icon at a point; changes show after the manager's update. */
public class Symbol extends Annotation {

    private LatLng latLng;
    private final String iconImage;
    private Float iconSize;
    private Float iconRotate;
    private Float iconOpacity;
    private Float[] iconOffset;
    private final Float symbolSortKey;

    Symbol(long id, SymbolOptions options) {
        super(id);
        latLng = options.latLng;
        iconImage = options.iconImage;
        iconSize = options.iconSize;
        iconRotate = options.iconRotate;
        iconOpacity = options.iconOpacity;
        iconOffset = options.iconOffset;
        symbolSortKey = options.symbolSortKey;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public Float getIconRotate() {
        return iconRotate;
    }

    public void setIconRotate(Float value) {
        iconRotate = value;
    }

    public void setIconSize(Float value) {
        iconSize = value;
    }

    public void setIconOpacity(Float value) {
        iconOpacity = value;
    }

    public void setIconOffset(PointF pointF) {
        iconOffset = new Float[]{pointF.x, pointF.y};
    }

    @Override
    Feature toFeature() {
        // A Symbol created without a LatLng fails here with a NullPointerException once its
        // manager draws it, whereas the plugin's SymbolOptions throws already on building, since
        // its geometry is required.
        Feature feature = Feature.fromGeometry(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
        feature.addNumberProperty("id", getId());
        if (iconImage != null) feature.addStringProperty("icon-image", iconImage);
        if (iconSize != null) feature.addNumberProperty("icon-size", iconSize);
        if (iconRotate != null) feature.addNumberProperty("icon-rotate", iconRotate);
        if (iconOpacity != null) feature.addNumberProperty("icon-opacity", iconOpacity);
        if (iconOffset != null) {
            JsonArray offset = new JsonArray();
            for (Float value : iconOffset) offset.add(value);
            feature.addProperty("icon-offset", offset);
        }
        return feature;
    }

    @Override
    float sortKey() {
        return symbolSortKey == null ? 0 : symbolSortKey;
    }
}
