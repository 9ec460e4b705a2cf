// Stand-in of the Mapbox map SDK's annotation plugin (the map renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.geojson.Feature;

/** An annotation kept as data by its manager, which draws it as a feature with these properties. */
public abstract class Annotation {

    private final long id;

    Annotation(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    /** The feature drawn for this annotation, with its id under "id". */
    abstract Feature toFeature();

    /** Annotations with a higher key are drawn above. */
    float sortKey() {
        return 0;
    }
}
