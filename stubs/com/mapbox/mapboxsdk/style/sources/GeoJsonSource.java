// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A source that keeps the GeoJSON features last set on it. */
public class GeoJsonSource extends Source {

    private volatile List<Feature> features = Collections.emptyList();

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        setGeoJson(features);
    }

    public GeoJsonSource(String id, Feature feature) {
        super(id);
        features = Collections.singletonList(feature);
    }

    public void setGeoJson(FeatureCollection featureCollection) {
        List<Feature> list = featureCollection == null ? null : featureCollection.features();
        features = list == null ? Collections.<Feature>emptyList() : new ArrayList<>(list);
        changed();
    }

    /** The kept features (no filter is evaluated, so {@code filter} is ignored). */
    public List<Feature> querySourceFeatures(Expression filter) {
        return features;
    }
}
