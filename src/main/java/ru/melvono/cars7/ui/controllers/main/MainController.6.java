package ru.melvono.cars7.ui.controllers.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.view.View;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bluelinelabs.conductor.Controller;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.database.ObjectMap;
import ru.melvono.cars7.databinding.ControllerMainBinding;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.mvp.views.IMainView;
import ru.melvono.cars7.utils.helpers.MapHelper;
import ru.melvono.cars7.utils.helpers.MarkerViewHelper;
import ru.melvono.cars7.utils.helpers.ViewHelper;
import ru.melvono.cars7.utils.interfaces.ICarCallback;
import ru.melvono.cars7.utils.interfaces.IOrderCallback;
import ru.melvono.cars7.utils.interfaces.IRadarCallback;

/**
 * Conductor controller showing the map with cars, objects and refills. It listens to camera moves
 * and clicks, and drives the transitions between pin, car and window markers.
 */
public class MainController extends Controller
        implements OnMapReadyCallback,
        IMainView,
        MapboxMap.OnCameraMoveListener,
        MapboxMap.OnCameraMoveStartedListener,
        MapboxMap.OnMapClickListener,
        ICarCallback,
        IOrderCallback,
        IRadarCallback,
        MotionLayout.TransitionListener {

    @Inject
    MainPresenter mPresenter;

    private ControllerMainBinding mBinding;

    MapboxMap mMap;
    private Style mStyleMap;
    Location mLocation;
    float mDen;
    private FeatureCollection mObjects, mMarkers, mMarkersWindow, mRefillsWindow, mRefillsMarker;
    private Feature mCurrentMarker, mNearestMarker;
    private GeoJsonSource mSourceShowWindow, mSourceWindow, mSourceShowWindowRefill, mSourceWindowRefill;
    private int mThemeApp;
    private Symbol mSelectCar, mDistanceWindow, mLocationMarker, mLocationWindow;
    private TransitionSet mSetAlpha;
    private SymbolManager mSymbolDistanceManager;

    private SymbolLayer mLayerWindowCar, mLayerWindowRefill, mLayerCar, mLayerObject, mLayerShowWindowCar, mLayerShowWindowRefill;

    /**
     * -1 is the initial status, and the zone dialog is only scheduled while it holds.
     */
    private int mStatus = -1;
    private boolean mIsShowCompass, mIsShowCar, mIsShowWindows;

    private Handler mHandler = new Handler();

    /**
     * Ids of cars, and latitude strings of refills, that already have a window. They are checked
     * so no window is added twice.
     */
    private List<String> mIdWindowMarkers = new ArrayList<>(), mWindowFuels = new ArrayList<>();

    private boolean isReasonGesture;

    /**
     * No-op when already hidden. INVISIBLE keeps the button's layout space, and
     * beginDelayedTransition animates the change with mSetAlpha.
     */
    private void hideCompass() {
        if (!mIsShowCompass) return;

        mIsShowCompass = false;

        TransitionManager.beginDelayedTransition(mBinding.mainContainer, mSetAlpha);

        mBinding.btnCompass.setVisibility(View.INVISIBLE);

    }

    /**
     * Switches how markers look by zoom. Above 15.2, the first call turns pins into car icons and
     * a later call at 15.2 or more opens windows, so windows appear one camera move later. Between
     * 13.5 and 15.2, windows close and car icons stay. Below 13.5, cars revert to pins. While
     * windows stay open, each call runs showWindow again to add cars that scrolled into view.
     */
    private void checkZoom(double zoom) {
        if (zoom > 15.2 && (!mIsShowCar && !mIsShowWindows)) {

            mIsShowCar = true;
            mIsShowWindows = false;

            hideCar(false);

        } else if (zoom >= 15.2 && !mIsShowWindows) {

            mIsShowWindows = true;
            mIsShowCar = false;

            showWindow();

        } else if (zoom < 15.2 && zoom >= 13.5 && (!mIsShowCar && mIsShowWindows)) {

            mIsShowWindows = false;
            mIsShowCar = true;

            hideWindow();

        } else if (zoom < 15.2 && zoom >= 13.5 && (!mIsShowCar && !mIsShowWindows)) {

            mIsShowCar = true;
            mIsShowWindows = false;

            hideCar(false);

        } else if (zoom < 13.5 && mIsShowCar) {

            mIsShowCar = false;
            mIsShowWindows = false;

            hideCar(true);

        } else if (mIsShowWindows)

            showWindow();
    }

    /**
     * Needs a fully loaded style because addImage runs for every new window. Without it the call
     * does nothing, and a later camera move retries.
     */
    private void showWindow() {

        if (mStyleMap == null || !mStyleMap.isFullyLoaded())
            return;

        VisibleRegion visibleRegion = mMap.getProjection().getVisibleRegion();
        List<Feature> features = new ArrayList<>();

        if (mMarkers != null && mMarkers.features() != null)
            for (Feature feature : mMarkers.features()) addWindow(feature, visibleRegion, features);

        if (mObjects != null && mObjects.features() != null)
            for (Feature feature : mObjects.features()) addWindow(feature, visibleRegion, features);

        // The first call seeds the accumulated set and later calls extend it inside addWindow, so
        // mMarkersWindow holds every window added until it is cleared.
        if (mMarkersWindow == null) mMarkersWindow = FeatureCollection.fromFeatures(features);

        // Only the new windows animate on the show layer. When that animation ends, the whole
        // accumulated set moves to the resting source.
        if (mSourceShowWindow != null && features.size() > 0) {

            mSourceShowWindow.setGeoJson(FeatureCollection.fromFeatures(features));

            MapHelper.animScaleAndPosition(true, -15f, -60f, mLayerShowWindowCar, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mSourceWindow.setGeoJson(mMarkersWindow);
                }
            });

        }

    }

    /**
     * Adds a window only for a feature inside the visible bounds whose id_car is not yet in
     * mIdWindowMarkers, so each car gets one window. latitude and longitude are stored as strings
     * and must parse as doubles.
     */
    private void addWindow(Feature feature, VisibleRegion visibleRegion, List<Feature> features) {

        String lat = feature.getStringProperty("latitude");
        String lon = feature.getStringProperty("longitude");

        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));

        if (visibleRegion.latLngBounds.contains(latLng)) {

            String id_car = feature.getStringProperty("id_car");

            if (!mIdWindowMarkers.contains(id_car)) {

                ObjectMap object = null;
                Device device = null;

                // A 24-character id_car is looked up as a map object. Any other id must parse as
                // an int device id, otherwise parseInt throws NumberFormatException.
                if (id_car.length() == 24) {
                    object = mPresenter.getObjectFromDB(id_car);
                } else {
                    int id_device = Integer.parseInt(id_car);
                    device = mPresenter.getDevicesFromDB(id_device);
                }

                Bitmap bitmap = MarkerViewHelper.createCustomMarkerCar(getActivity(), device, object, mThemeApp);

                Feature markerWindow = createWindow(bitmap, feature, latLng);

                features.add(markerWindow);
                mIdWindowMarkers.add(id_car);

                if (mMarkersWindow != null) {
                    List<Feature> list = mMarkersWindow.features();
                    list.add(features.get(features.size() - 1));
                }

            }

        }

    }

    private Feature createWindow(Bitmap bitmap, Feature feature, LatLng latLng) {

        // The image is named "bitmap" plus id_car, so adding it again for the same car replaces
        // the earlier bitmap.
        mStyleMap.addImage("bitmap" + feature.getStringProperty("id_car"), bitmap);

        Feature markerWindow = Feature.fromGeometry(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
        markerWindow.addStringProperty("icon", "bitmap" + feature.getStringProperty("id_car"));
        markerWindow.addStringProperty("id_car", feature.getStringProperty("id_car"));
        markerWindow.addStringProperty("latitude", feature.getStringProperty("latitude"));
        markerWindow.addStringProperty("longitude", feature.getStringProperty("longitude"));
        markerWindow.addStringProperty("icon_car", feature.getStringProperty("icon_car"));
        markerWindow.addNumberProperty("bearing", feature.getNumberProperty("bearing"));

        return markerWindow;

    }

    private void showWindowFuel() {

        VisibleRegion visibleRegion = mMap.getProjection().getVisibleRegion();
        List<Feature> features = new ArrayList<>();

        if (mRefillsMarker != null && mRefillsMarker.features() != null)
            for (Feature feature : mRefillsMarker.features()) {

                String lat = feature.getStringProperty("latitude");
                String lon = feature.getStringProperty("longitude");

                LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));

                if (visibleRegion.latLngBounds.contains(latLng)) {

                    // the latitude string serves as the key of a fuel window
                    String id_car = feature.getStringProperty("latitude");

                    // Since the key is the latitude string, refills with equal latitude strings
                    // share one key and only the first gets a window.
                    if (!mWindowFuels.contains(id_car)) {

                        Bitmap bitmap = MarkerViewHelper.createCustomMarkerFuel(getActivity(), feature);

                        Feature markerWindow = createWindowFuel(bitmap, id_car, latLng);

                        features.add(markerWindow);
                        mWindowFuels.add(id_car);

                        if (mRefillsWindow != null) {
                            List<Feature> list = mRefillsWindow.features();
                            list.add(features.get(features.size() - 1));
                        }

                    }

                }

            }

        if (mRefillsWindow == null) mRefillsWindow = FeatureCollection.fromFeatures(features);

        if (features.size() > 0) {

            mSourceShowWindowRefill.setGeoJson(FeatureCollection.fromFeatures(features));

            MapHelper.animScaleAndPosition(true, -15f, -70f, mLayerShowWindowRefill, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mSourceWindowRefill.setGeoJson(mRefillsWindow);
                }
            });

        }

    }

    private Feature createWindowFuel(Bitmap bitmap, String id_car, LatLng latLng) {

        mStyleMap.addImage("bitmap" + id_car, bitmap);

        Feature markerWindow = Feature.fromGeometry(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
        markerWindow.addStringProperty("icon", "bitmap" + id_car);

        return markerWindow;

    }

    /**
     * Empties the show source at once, then shrinks the resting window layer while sliding it from
     * -60 to -15. At the end, size and offset are reset to 1.0 and -60 so the next showWindow
     * starts from the resting state.
     */
    private void hideWindow() {

        if (mSourceShowWindow != null) {

            mSourceShowWindow.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));

            MapHelper.animScaleAndPosition(false, -60f, -15f, mLayerWindowCar, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    if (mSourceWindow != null)
                        mSourceWindow.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));

                    if (mLayerWindowCar != null) {
                        mLayerWindowCar.setProperties(PropertyFactory.iconSize(1.0f));
                        mLayerWindowCar.setProperties(PropertyFactory.iconOffset(new Float[]{0f, -60f}));
                    }

                }
            });
            // clearMarkers runs on a fixed 250 ms timer, independent of when the animation ends.
            mHandler.postDelayed(clearMarkers, 250);
        }

    }

    private Runnable clearMarkers;

    private void hideWindowFuel() {

        if (mSourceWindowRefill != null && mSourceShowWindowRefill != null) {

            mSourceShowWindowRefill.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));

            MapHelper.animScaleAndPosition(false, -70f, -15f, mLayerWindowRefill, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mSourceWindowRefill.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
                    mLayerWindowRefill.setProperties(PropertyFactory.iconSize(1.0f));
                    mLayerWindowRefill.setProperties(PropertyFactory.iconOffset(new Float[]{0f, -70f}));
                }
            });
            // clearMarkerFuels runs on a fixed 250 ms timer, independent of when the animation
            // ends.
            mHandler.postDelayed(clearMarkerFuels, 250);

        }

    }

    private Runnable clearMarkerFuels;

    /**
     * Does nothing without a current marker, and mLocation must be non-null. Every symbol starts
     * invisible, at opacity or size 0, and is then animated in.
     */
    private void showWindowDistance(LatLng point) {

        float[] results = new float[1];

        if (mCurrentMarker != null) {

            Location.distanceBetween(mLocation.getLatitude(), mLocation.getLongitude(), point.getLatitude(), point.getLongitude(), results);

            // travel time at 5 km/h
            float hours = (results[0] / 1000f) / 5f;

            // Example: 2000 m gives 0.4 h, which is 24 minutes. 50 m gives 0.6 minutes, which is
            // raised to 1 below.
            float minutes = hours * 60f;

            if (minutes < 1f) minutes = 1f;

            // Past 30 minutes, which means more than 2500 m, the bitmap shows the distance in
            // meters instead of minutes, and the boolean marks which one is passed.
            Bitmap bitmap = MarkerViewHelper.createCustomMarkerDistance(getActivity(), minutes > 30f ? results[0] : minutes, minutes > 30f);

            mStyleMap.addImage("bitmap_distance", bitmap);

            SymbolOptions symbolOptions = new SymbolOptions()
                    .withLatLng(point)
                    .withIconOpacity(0.0f)
                    .withSymbolSortKey(999999.0f)
                    .withIconRotate(Float.parseFloat(mCurrentMarker.getStringProperty("bearing")))
                    .withIconImage(mCurrentMarker.getStringProperty("icon_car"));

            mSelectCar = mSymbolDistanceManager.create(symbolOptions);

            // Offsets scale with mDen. With mDen 3, the window starts at -15 px and animates to
            // -51 px.
            symbolOptions = new SymbolOptions()
                    .withLatLng(point)
                    .withIconSize(0.0f)
                    .withIconOffset(new Float[]{0f, -mDen*5f})
                    .withIconImage("bitmap_distance");

            mDistanceWindow = mSymbolDistanceManager.create(symbolOptions);

            symbolOptions = new SymbolOptions()
                    .withLatLng(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()))
                    .withIconOpacity(0.0f)
                    .withIconImage("location");

            mLocationMarker = mSymbolDistanceManager.create(symbolOptions);

            symbolOptions = new SymbolOptions()
                    .withLatLng(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()))
                    .withIconSize(0.0f)
                    .withIconOffset(new Float[]{0f, -mDen*2f})
                    .withIconImage("here_location");

            mLocationWindow = mSymbolDistanceManager.create(symbolOptions);

            MapHelper.animAlpha(0f, 1f, 300, 0, new ArrayList<Symbol>() {
                { add(mSelectCar); add(mLocationMarker); }
            }, mSymbolDistanceManager, null);

            MapHelper.animScaleAndPosition(true, -5f*mDen, -17f*mDen, mDistanceWindow, mSymbolDistanceManager, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                }
            });

            MapHelper.animScaleAndPosition(true, -2f*mDen, -12f*mDen, mLocationWindow, mSymbolDistanceManager, null);

        }

    }

    /**
     * isHideCar true shows upright pins aligned to the viewport. false shows car icons rotated by
     * each feature's bearing and aligned to the map. Icons are swapped only when the 150 ms
     * fade-out ends, while the layers are hidden.
     */
    private void hideCar(boolean isHideCar) {

        List<SymbolLayer> listHiding = new ArrayList<>();
        listHiding.add(mLayerCar);
        listHiding.add(mLayerObject);

        MapHelper.animLayerAlpha(1, 0, 150, 0, listHiding, new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                if (mLayerCar != null) {
                    mLayerCar.setProperties(PropertyFactory.iconImage(isHideCar ? "{icon_pin}" : "{icon_car}"));
                    if (isHideCar) mLayerCar.setProperties(PropertyFactory.iconRotate(0f));
                    else mLayerCar.setProperties(PropertyFactory.iconRotate(Expression.get("bearing")));
                    mLayerCar.setProperties(PropertyFactory.iconRotationAlignment(isHideCar ? Property.ICON_ROTATION_ALIGNMENT_VIEWPORT : Property.ICON_ROTATION_ALIGNMENT_MAP));
                }

                if (mLayerObject != null) {
                    mLayerObject.setProperties(PropertyFactory.iconImage(!isHideCar ? "{icon_car}" : "{icon_pin}"));
                    mLayerObject.setProperties(PropertyFactory.iconRotationAlignment(!isHideCar ? Property.ICON_ROTATION_ALIGNMENT_MAP : Property.ICON_ROTATION_ALIGNMENT_VIEWPORT));
                }

            }

        });

        // Started together with the fade-out rather than from its listener. The icon swap must
        // land before the layers become visible again.
        MapHelper.animLayerAlpha(0, 1, 150, 200, listHiding, null);

    }

    /**
     * Picks the closest car or object within 25 km of mLocation, which must be non-null. meters
     * actually holds kilometres, and -1 means none found yet. The strict < keeps the first of
     * equal distances, so markers win ties over objects.
     */
    private void getNearestMarker() {

        float meters = -1;

        if ((mMarkers != null && mMarkers.features().size() > 0) || (mObjects != null && mObjects.features().size() > 0)) {

            if (mMarkers != null && mMarkers.features().size() > 0)
                mNearestMarker = mMarkers.features().get(0);
            else if (mObjects != null && mObjects.features().size() > 0)
                mNearestMarker = mObjects.features().get(0);

            if (mNearestMarker == null) return;

            if (mMarkers != null)
                for (Feature feature : mMarkers.features()) {

                    String lat = feature.getStringProperty("latitude");
                    String lon = feature.getStringProperty("longitude");

                    LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));

                    float[] results = new float[1];
                    Location.distanceBetween(mLocation.getLatitude(), mLocation.getLongitude(), latLng.getLatitude(), latLng.getLongitude(), results);

                    float km = results[0]/1000f;

                    if (km < 25f && (meters == -1 || km < meters)) {
                        meters = km;
                        mNearestMarker = feature;
                    }

                }

            if (mObjects != null)
                for (Feature feature : mObjects.features()) {

                    float[] results = new float[1];

                    String lat = feature.getStringProperty("latitude");
                    String lon = feature.getStringProperty("longitude");

                    LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));

                    Location.distanceBetween(mLocation.getLatitude(), mLocation.getLongitude(), latLng.getLatitude(), latLng.getLongitude(), results);

                    float km = results[0]/1000f;

                    if (km < 25f && (meters == -1 || km < meters)) {
                        meters = km;
                        mNearestMarker = feature;
                    }

                }
        }

        // If nothing lies within 25 km, or there are no features at all, the not-found dialog is
        // shown instead, provided an activity is still attached.
        if (meters != -1) {
            if (mIsShowWindows) {
                mIsShowWindows = false;
                mIsShowCar = true;
                hideWindow();
            }
            clickOnMarker(mNearestMarker);
        } else if (getActivity() != null)
            ViewHelper.createCenterDialog(mBinding.dialog, getActivity().getString(R.string.title_not_find_car), null, getActivity().getString(R.string.text_not_search),
                    null, R.drawable.ic_dialog_not_found_car, getActivity().getString(R.string.btn_plain), v -> dismissDialog(), null, null, false);

    }

    @Override
    public void onCameraMoveStarted(int reason) {

        // On the first user gesture while mStatus is still -1, the zone dialog is scheduled 5 s
        // later. saveShowDialogZone runs right away, so later gestures don't schedule it again.
        if (reason == MapboxMap.OnCameraMoveStartedListener.REASON_API_GESTURE) {

            isReasonGesture = true;

            if (!mPresenter.isShowDialogZone() && mStatus == -1) {
                mPresenter.saveShowDialogZone();
                mHandler.postDelayed(mShowDialogZone, 5000);
            }

        } else
            isReasonGesture = false;

    }

    private Runnable mShowDialogZone;

}
