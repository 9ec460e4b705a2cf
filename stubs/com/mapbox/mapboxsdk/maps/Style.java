// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A loaded style: its sources, its layers in drawing order (bottom first) and its images. As in
 * the SDK, an id may be added once; a layer placed above/below an unknown id goes on top.
 */
public class Style {

    private final MapboxMap map;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Bitmap> images = new HashMap<>();
    boolean fullyLoaded;

    Style(Builder builder, MapboxMap map) {
        this.map = map;
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    public void addSource(Source source) {
        if (sources.containsKey(source.getId())) {
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
        source.attachTo(this);
        invalidate();
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    public void addLayer(Layer layer) {
        addLayerAt(layer, layers.size());
    }

    public void addLayerAbove(Layer layer, String above) {
        int index = indexOf(above);
        addLayerAt(layer, index < 0 ? layers.size() : index + 1);
    }

    public void addLayerBelow(Layer layer, String below) {
        int index = indexOf(below);
        addLayerAt(layer, index < 0 ? layers.size() : index);
    }

    public void addLayerAt(Layer layer, int index) {
        if (indexOf(layer.getId()) >= 0) {
            throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        }
        layers.add(Math.max(0, Math.min(index, layers.size())), layer);
        layer.attachTo(this);
        invalidate();
    }

    public Layer getLayer(String id) {
        int index = indexOf(id);
        return index < 0 ? null : layers.get(index);
    }

    /** The layers in drawing order, bottom first. */
    public List<Layer> getLayers() {
        return new ArrayList<>(layers);
    }

    public void addImage(String name, Bitmap image) {
        addImage(name, image, false);
    }

    public void addImage(String name, Bitmap bitmap, boolean sdf) {
        images.put(name, bitmap);
        invalidate();
    }

    public Bitmap getImage(String id) {
        return images.get(id);
    }

    public void removeImage(String name) {
        images.remove(name);
        invalidate();
    }

    /** Redraws the map after a change of the style's content. (Stand-in plumbing.) */
    public void invalidate() {
        map.invalidate();
    }

    private int indexOf(String layerId) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(layerId)) return i;
        }
        return -1;
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    public static class Builder {
        private String uri;

        public Builder fromUri(String uri) {
            this.uri = uri;
            return this;
        }
    }
}
