// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.maps.Style;

import java.util.LinkedHashMap;
import java.util.Map;

/** A style layer: its id, the id of the source it draws and its properties, kept as data. */
public abstract class Layer {

    private final String id;
    private final String sourceId;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();
    private Style style;

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
        if (style != null) style.invalidate();
    }

    /** The value last set under the style-spec name, or null. (Stand-in plumbing for the map.) */
    public PropertyValue<?> getProperty(String name) {
        return properties.get(name);
    }

    /** Called by {@link Style} when the layer is added. (Stand-in plumbing.) */
    public void attachTo(Style style) {
        this.style = style;
    }
}
