// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.maps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.os.Handler;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.layers.Layer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The map of one {@link MapView}: the camera, the style, the listeners and the location
 * component. Camera changes fire move-started, move and idle; an animation runs on the main
 * looper for its duration, then calls the callback's onFinish; a newer camera change cancels it
 * (onCancel is posted).
 */
public final class MapboxMap {

    private static final int DEFAULT_ANIMATION_MS = 300;

    private final MapView mapView;
    private final Handler handler;
    private final Projection projection;
    private final UiSettings uiSettings = new UiSettings();
    private final LocationComponent locationComponent;
    private final List<OnCameraMoveStartedListener> moveStartedListeners = new ArrayList<>();
    private final List<OnCameraMoveListener> moveListeners = new ArrayList<>();
    private final List<OnCameraIdleListener> idleListeners = new ArrayList<>();
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0, null);
    private double minZoom = 0;
    private double maxZoom = 25.5;
    private Style style;
    private ValueAnimator animator;
    private CancelableCallback animationCallback;
    private boolean destroyed;

    MapboxMap(MapView mapView, Handler handler) {
        this.mapView = mapView;
        this.handler = handler;
        this.projection = new Projection(this, mapView);
        this.locationComponent = new LocationComponent(this::invalidate);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        cancelTransitions();
        CameraPosition end = clamp(update.getCameraPosition(this));
        if (end.equals(camera)) return;
        notifyMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        camera = end;
        notifyMove();
        notifyIdle();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        animateCamera(update, durationMs, null);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        cancelTransitions();
        CameraPosition start = camera;
        CameraPosition end = clamp(update.getCameraPosition(this));
        if (end.equals(start)) {
            if (callback != null) handler.post(callback::onFinish);
            return;
        }
        notifyMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(Math.max(0, durationMs));
        valueAnimator.addUpdateListener(a -> {
            camera = interpolate(start, end, a.getAnimatedFraction());
            notifyMove();
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                animator = null;
                CancelableCallback finished = animationCallback;
                animationCallback = null;
                camera = end;
                notifyMove();
                notifyIdle();
                if (finished != null) finished.onFinish();
            }
        });
        animator = valueAnimator;
        animationCallback = callback;
        valueAnimator.start();
    }

    /** The camera that shows the bounds inside the padding (left, top, right, bottom px) at the current bearing. */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        double west = Projection.mercatorX(bounds.getLonWest());
        double east = Projection.mercatorX(bounds.getLonEast());
        double north = Projection.mercatorY(bounds.getLatNorth());
        double south = Projection.mercatorY(bounds.getLatSouth());
        double angle = Math.toRadians(-camera.bearing);
        double halfW = (Math.abs((east - west) * Math.cos(angle)) + Math.abs((south - north) * Math.sin(angle))) / 2;
        double halfH = (Math.abs((east - west) * Math.sin(angle)) + Math.abs((south - north) * Math.cos(angle))) / 2;
        double width = Math.max(1, projection.width() - padding[0] - padding[2]);
        double height = Math.max(1, projection.height() - padding[1] - padding[3]);
        double scale = Math.min(width / (2 * halfW), height / (2 * halfH));
        double zoom = Math.log(scale / Projection.TILE_SIZE) / Math.log(2);
        LatLng center = new LatLng(Projection.latitude((north + south) / 2), (west + east) / 2 * 360 - 180);
        return new CameraPosition(center, Math.min(zoom, maxZoom), camera.tilt, camera.bearing,
                new double[]{padding[0], padding[1], padding[2], padding[3]});
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
        camera = clamp(camera);
    }

    public void setMaxZoomPreference(double maxZoom) {
        this.maxZoom = maxZoom;
        camera = clamp(camera);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    /** The style once it has loaded, else null. */
    public Style getStyle() {
        return style != null && style.fullyLoaded ? style : null;
    }

    /** Replaces the style; the new one loads on the main looper, then the callback runs. */
    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        if (style != null) style.fullyLoaded = false;
        Style loading = new Style(builder, this);
        style = loading;
        handler.post(() -> {
            if (destroyed || style != loading) return;
            loading.fullyLoaded = true;
            invalidate();
            if (callback != null) callback.onStyleLoaded(loading);
        });
    }

    public void addOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListeners.add(listener);
    }

    public void addOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListeners.add(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListeners.add(listener);
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    /**
     * Features of the given layers' sources (all layers when none are named) drawn at the point:
     * Point features whose icon covers it or that lie within a few dp of it, topmost layer first,
     * nearest first within a layer. Layer filters are not evaluated.
     */
    public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
        List<Feature> result = new ArrayList<>();
        Style loaded = getStyle();
        if (loaded == null) return result;
        MapRenderer renderer = new MapRenderer(this, mapView.getResources().getDisplayMetrics().density);
        List<Layer> layers = loaded.getLayers();
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            if (layerIds.length > 0 && !Arrays.asList(layerIds).contains(layer.getId())) continue;
            result.addAll(renderer.featuresAt(loaded, layer, coordinates));
        }
        return result;
    }

    void invalidate() {
        if (!destroyed) mapView.postInvalidate();
    }

    /** A tap on the view: the click listeners in order until one returns true. */
    void onTap(PointF point) {
        LatLng latLng = projection.fromScreenLocation(point);
        for (OnMapClickListener listener : new ArrayList<>(clickListeners)) {
            if (listener.onMapClick(latLng)) return;
        }
    }

    /** A drag by (dx, dy) px moves the ground under the finger. */
    void onScroll(float dx, float dy, boolean first) {
        if (first) {
            cancelTransitions();
            notifyMoveStarted(OnCameraMoveStartedListener.REASON_API_GESTURE);
        }
        PointF center = projection.toScreenLocation(camera.target);
        LatLng target = projection.fromScreenLocation(new PointF(center.x + dx, center.y + dy));
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing, camera.padding);
        notifyMove();
    }

    void onScrollEnd() {
        notifyIdle();
    }

    void onDestroy() {
        destroyed = true;
        if (animator != null) {
            animationCallback = null;
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
        if (style != null) style.fullyLoaded = false;
    }

    void restoreCamera(CameraPosition position) {
        camera = clamp(position);
    }

    private void cancelTransitions() {
        if (animator == null) return;
        ValueAnimator running = animator;
        CancelableCallback cancelled = animationCallback;
        animator = null;
        animationCallback = null;
        running.cancel();
        notifyIdle();
        if (cancelled != null) handler.post(cancelled::onCancel);
    }

    private CameraPosition clamp(CameraPosition p) {
        // Only zoom, tilt and bearing are limited here. The target's latitude is not held within
        // the Mercator range as Mapbox does, so a pan or update can carry it past the poles'
        // cut-off.
        double zoom = Math.max(minZoom, Math.min(maxZoom, p.zoom));
        double bearing = ((p.bearing % 360) + 360) % 360;
        double tilt = Math.max(0, Math.min(60, p.tilt));
        return new CameraPosition(p.target, zoom, tilt, bearing, p.padding);
    }

    private static CameraPosition interpolate(CameraPosition a, CameraPosition b, float f) {
        LatLng target = new LatLng(a.target.getLatitude() + (b.target.getLatitude() - a.target.getLatitude()) * f,
                a.target.getLongitude() + (b.target.getLongitude() - a.target.getLongitude()) * f);
        double turn = ((b.bearing - a.bearing) % 360 + 540) % 360 - 180;
        double bearing = ((a.bearing + turn * f) % 360 + 360) % 360;
        double[] padding = b.padding;
        if (a.padding != null && b.padding != null) {
            padding = new double[4];
            for (int i = 0; i < 4; i++) padding[i] = a.padding[i] + (b.padding[i] - a.padding[i]) * f;
        }
        return new CameraPosition(target, a.zoom + (b.zoom - a.zoom) * f, a.tilt + (b.tilt - a.tilt) * f, bearing, padding);
    }

    private void notifyMoveStarted(int reason) {
        for (OnCameraMoveStartedListener listener : new ArrayList<>(moveStartedListeners)) {
            listener.onCameraMoveStarted(reason);
        }
    }

    private void notifyMove() {
        invalidate();
        for (OnCameraMoveListener listener : new ArrayList<>(moveListeners)) {
            listener.onCameraMove();
        }
    }

    private void notifyIdle() {
        for (OnCameraIdleListener listener : new ArrayList<>(idleListeners)) {
            listener.onCameraIdle();
        }
    }

    public interface OnCameraMoveStartedListener {
        int REASON_API_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 2;
        int REASON_API_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }
}
