// Stand-in of the Mapbox map SDK's annotation plugin (the map renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps annotations and shows them through a source and layer of its own in the style (below
 * {@code belowLayerId} when the style has that layer, else on top). A map click on one of them
 * goes to the click listeners; the click then goes on to the map's other listeners.
 *
 * @param <T> the annotation, @param <S> its options, @param <U> the click listener
 */
public abstract class AnnotationManager<T extends Annotation, S, U> {

    private static int managerCount;

    protected final MapboxMap mapboxMap;
    protected final Layer layer;
    private final GeoJsonSource source;
    private final Map<Long, T> annotations = new LinkedHashMap<>();
    private final List<U> clickListeners = new ArrayList<>();
    private long currentId;

    AnnotationManager(MapboxMap mapboxMap, Style style, String belowLayerId, String type) {
        this.mapboxMap = mapboxMap;
        int number = ++managerCount;
        String sourceId = "mapbox-android-" + type + "-source-" + number;
        source = new GeoJsonSource(sourceId, FeatureCollection.fromFeatures(new ArrayList<>()));
        layer = createLayer("mapbox-android-" + type + "-layer-" + number, sourceId);
        style.addSource(source);
        if (belowLayerId == null) style.addLayer(layer);
        else style.addLayerBelow(layer, belowLayerId);
        mapboxMap.addOnMapClickListener(this::onMapClick);
    }

    abstract Layer createLayer(String layerId, String sourceId);

    abstract T newAnnotation(long id, S options);

    abstract void notifyClick(U listener, T annotation);

    public T create(S options) {
        T annotation = newAnnotation(currentId++, options);
        annotations.put(annotation.getId(), annotation);
        refresh();
        return annotation;
    }

    public void update(T annotation) {
        refresh();
    }

    public void update(List<T> annotationList) {
        refresh();
    }

    public void delete(T annotation) {
        annotations.remove(annotation.getId());
        refresh();
    }

    public void deleteAll() {
        annotations.clear();
        refresh();
    }

    public void addClickListener(U listener) {
        clickListeners.add(listener);
    }

    private void refresh() {
        List<T> ordered = new ArrayList<>(annotations.values());
        ordered.sort(Comparator.comparingDouble(Annotation::sortKey));
        List<Feature> features = new ArrayList<>();
        for (T annotation : ordered) features.add(annotation.toFeature());
        source.setGeoJson(FeatureCollection.fromFeatures(features));
    }

    private boolean onMapClick(LatLng point) {
        if (clickListeners.isEmpty()) return false;
        List<Feature> features = mapboxMap.queryRenderedFeatures(mapboxMap.getProjection().toScreenLocation(point), layer.getId());
        if (!features.isEmpty()) {
            T annotation = annotations.get(features.get(0).getNumberProperty("id").longValue());
            if (annotation != null) {
                for (U listener : new ArrayList<>(clickListeners)) notifyClick(listener, annotation);
            }
        }
        return false;
    }
}
