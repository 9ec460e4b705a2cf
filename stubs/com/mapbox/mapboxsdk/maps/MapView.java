// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * A view showing one {@link MapboxMap}, drawn plainly by {@link MapRenderer}. A tap goes to the
 * map's click listeners and a drag pans the camera (a user gesture). The map is handed out on
 * the main looper; nothing is delivered after {@link #onDestroy()}.
 */
public class MapView extends FrameLayout {

    private static final String STATE_CAMERA = "mapbox_camera";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MapboxMap mapboxMap;
    private final GestureDetector gestureDetector;
    private boolean scrolling;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mapboxMap = new MapboxMap(this, handler);
        // Only taps and one-finger drags are handled. Mapbox's view also zooms on pinch and double
        // tap, rotates, tilts and flings, none of which happens here.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mapboxMap.onTap(new PointF(e.getX(), e.getY()));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mapboxMap.getUiSettings().scrollGesturesEnabled) return false;
                mapboxMap.onScroll(distanceX, distanceY, !scrolling);
                scrolling = true;
                return true;
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_CAMERA)) {
            double[] c = savedInstanceState.getDoubleArray(STATE_CAMERA);
            mapboxMap.restoreCamera(new CameraPosition(new LatLng(c[0], c[1]), c[2], c[3], c[4], null));
        }
    }

    /**
     * The lifecycle calls below do nothing in this stub. Mapbox starts and stops rendering and
     * location updates in them.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /**
     * Only the camera is saved and restored. Mapbox also keeps UI settings and other map state in
     * the bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        outState.putDoubleArray(STATE_CAMERA, new double[]{camera.target.getLatitude(),
                camera.target.getLongitude(), camera.zoom, camera.tilt, camera.bearing});
    }

    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        mapboxMap.onDestroy();
    }

    /**
     * The callback is always posted to the main looper, even when the map already exists, where
     * Mapbox calls it straight away.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        handler.post(() -> {
            if (!destroyed) callback.onMapReady(mapboxMap);
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        new MapRenderer(mapboxMap, getResources().getDisplayMetrics().density).draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrolling) {
            scrolling = false;
            mapboxMap.onScrollEnd();
        }
        return handled || super.onTouchEvent(event);
    }
}
