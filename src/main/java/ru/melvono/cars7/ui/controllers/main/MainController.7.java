package ru.melvono.cars7.ui.controllers.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.PointF;
import android.os.Handler;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.bluelinelabs.conductor.Controller;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.database.ObjectMap;
import ru.melvono.cars7.data.storage.dto.DeviceDto;
import ru.melvono.cars7.data.storage.dto.PolygonDto;
import ru.melvono.cars7.databinding.ControllerMainBinding;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.mvp.views.IMainView;
import ru.melvono.cars7.utils.helpers.CarHelper;
import ru.melvono.cars7.utils.helpers.MapHelper;
import ru.melvono.cars7.utils.interfaces.ICarCallback;
import ru.melvono.cars7.utils.interfaces.IOrderCallback;
import ru.melvono.cars7.utils.interfaces.IRadarCallback;

/**
 * Map screen controller: draws cars, objects and refill points as Mapbox symbol layers, and turns
 * map taps into selecting or clearing one marker at a time.
 */
public class MainController extends Controller
        implements OnMapReadyCallback, IMainView, MapboxMap.OnCameraMoveListener,
        MapboxMap.OnCameraMoveStartedListener, MapboxMap.OnMapClickListener,
        ICarCallback, IOrderCallback,
        IRadarCallback, MotionLayout.TransitionListener {

    private boolean isResetCar;
    private ControllerMainBinding mBinding;
    private SymbolLayer mLayerCar;
    private SymbolLayer mLayerObject;
    MapboxMap mMap;
    private boolean mOpenRadar;
    @Inject
    MainPresenter mPresenter;
    private boolean mStartLoad;

    private Feature mCurrentMarker;


    /**
     * Numeric id of the selected car. It is 0 when the selection is an object, which is identified
     * by mObjectId instead.
     */
    private int mCurrentId;

    private Feature mCurrentMarkerRefill;


    /**
     * Camera to return to when a selection is cleared. onMapClick and clickOnMarker write it
     * before zooming in.
     */
    private LatLng mOldPosition;
    private double mOldZoom;
    /**
     * When set, the next map click is swallowed and the flag is cleared.
     */
    private boolean mIsClickMarker;
    private boolean mIsShowGasWindow;
    private boolean mIsShowWindows;
    private Handler mHandler = new Handler();

    private Runnable mShowWindowSearch;

    /**
     * The order of checks sets priority: a swallowed click, the open radar, city features, refill
     * points, clearing a current selection, then cars/objects, then car windows. Returning false
     * leaves the click unhandled.
     */
    @Override
    public boolean onMapClick(LatLng point) {
        if (mIsClickMarker) {
            mIsClickMarker = false;
            return false;
        }
        if (mOpenRadar) {
            return false;
        }


        PointF pixel = mMap.getProjection().toScreenLocation(point);
        List<Feature> features = mMap.queryRenderedFeatures(pixel, "layer_city");

        if (features.size() > 0) {
            double lat = Double.parseDouble(features.get(0).getStringProperty("latitude"));
            double lng = Double.parseDouble(features.get(0).getStringProperty("longitude"));
            LatLng latLng = new LatLng(lat, lng);
            // A tap on a city feature zooms to level 12.2 over 100 ms and stops there.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.199999809265137), 100, null);
            return true;
        }

        // Save the camera only while nothing is selected. Otherwise a second tap would save the
        // zoomed-in view, and clearing would not return to the earlier view.
        if (mCurrentMarker == null && mCurrentMarkerRefill == null) {
            mOldPosition = mMap.getCameraPosition().target;
            mOldZoom = mMap.getCameraPosition().zoom;
        }


        features = mMap.queryRenderedFeatures(pixel, "layer_refill");
        if (features.size() > 0) {
            mCurrentMarkerRefill = features.get(0);
            // Refill coordinates are stored as string properties by showRefills, so they are
            // parsed back here.
            double lat = Double.parseDouble(features.get(0).getStringProperty("latitude"));
            double lng = Double.parseDouble(features.get(0).getStringProperty("longitude"));
            LatLng latLng = new LatLng(lat, lng);
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17.0), 400, null);
            return true;
        }

        // A tap that hits no refill while a refill is selected clears it and restores the saved
        // camera.
        if (mCurrentMarkerRefill != null) {
            mCurrentMarkerRefill = null;
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mOldPosition, mOldZoom), 400, null);
            return true;
        }


        // While a car or object is selected, any other tap only deselects it. The search window is
        // scheduled to reappear after 5 s.
        if (mCurrentMarker != null) {
            hideSelectedMarker(true);
            mHandler.postDelayed(mShowWindowSearch, 5000L);
            return true;
        }

        List<Feature> featureCar = mMap.queryRenderedFeatures(pixel, "layer_car");
        List<Feature> featureObject = mMap.queryRenderedFeatures(pixel, "layer_object");

        if (featureCar.size() > 0 || featureObject.size() > 0) {
            // If a car and an object are both under the finger, the car wins.
            clickOnMarker(featureCar.size() > 0 ? featureCar.get(0) : featureObject.get(0));
            return true;
        }

        features = mMap.queryRenderedFeatures(pixel, "layer_show_window");

        if (features.size() > 0) {
            clickOnMarker(features.get(0));
            return true;
        }


        return false;
    }


    /**
     * Fades the selection symbols out over 150 ms. Only when the fade ends are the symbols
     * deleted, the sheet dismissed and the camera restored.
     */
    private void hideSelectedMarker(boolean animDistance) {
        mCurrentMarker = null;
        setLocationComponentEnabled(animDistance);

        MapHelper.animAlpha(1f, 0f, 150, 0, new ArrayList<Symbol>() {{
            add(mLocationMarker);
            add(mLocationWindow);
            add(mSelectCar);
            add(mDistanceWindow);
        }}, mSymbolDistanceManager, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mSymbolDistanceManager.deleteAll();
                mLocationMarker = null;
                mLocationWindow = null;
                mDistanceWindow = null;
                dismissSheetCar();
                // mMap is checked because the animation callback can run when mMap is null.
                if (mMap != null) {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mOldPosition, mOldZoom), 400);
                }
            }
        });
    }

    private Runnable mShowDistanceWindow;
    private Symbol mDistanceWindow;
    private Symbol mSelectCar;
    private Symbol mLocationMarker, mLocationWindow;
    private Runnable mCheckWindowSearch;
    private Runnable mHideWindowSearch;
    private String mObjectId;

    private void clickOnMarker(Feature feature) {
        // Only one selection at a time, and none while the radar is open.
        if (mOpenRadar || mCurrentMarker != null) {
            return;
        }
        mBinding.btnSearch.txtSearch.setAlpha(0);
        // Cancel pending search-window callbacks so they cannot fire on top of the new selection.
        mHandler.removeCallbacks(mShowWindowSearch);
        mHandler.removeCallbacks(mCheckWindowSearch);
        mHandler.removeCallbacks(mHideWindowSearch);
        mOldPosition = mMap.getCameraPosition().target;
        mOldZoom = mMap.getCameraPosition().zoom;
        setLocationComponentEnabled(false);
        String deviceId = feature.getStringProperty("id_car");
        // A 24-character id is kept as an object id string. Any other id must parse as an int, or
        // Integer.parseInt throws NumberFormatException.
        if (deviceId.length() == 24) {
            mObjectId = deviceId;
            mCurrentId = 0;
        } else {
            mCurrentId = Integer.parseInt(deviceId);
            mObjectId = "";
        }

        createSheetCar();

        mCurrentMarker = feature;
        mIsShowWindows = false;
        mIsShowGasWindow = false;
        hideWindow();
        hideWindowFuel();
        List<SymbolLayer> listLayer = new ArrayList<>();
        listLayer.add(mLayerCar);
        listLayer.add(mLayerObject);
        if (mSourceRefill != null) {
            listLayer.add(mLayerRefill);
        }

        // Marker layers fade out over 150 ms. The distance window is posted at 350 ms, so it
        // appears after the fade has finished.
        MapHelper.animLayerAlpha(1f, 0f, 150, 0, listLayer, null);

        mHandler.postDelayed(mShowDistanceWindow, 350);
        hidePanelNotification();
    }

    private FeatureCollection mMarkers;
    private FeatureCollection mObjects;
    private GeoJsonSource mSourceObject;
    /**
     * Device updates in showDevices are applied only while this is -1.
     */
    private int mStatus = -1;

    private GeoJsonSource mSourceShowWindowRefill;

    private SymbolLayer mLayerShowWindowCar;
    private SymbolLayer mLayerWindowCar;

    private GeoJsonSource mSourceWindow;
    private GeoJsonSource mSourceShowWindow;
    private GeoJsonSource mSource;
    private GeoJsonSource mSourceWindowRefill;
    private SymbolManager mSymbolDistanceManager;
    private SymbolLayer mLayerWindowRefill;

    private SymbolLayer mLayerShowWindowRefill;
    private GeoJsonSource mSourceRefill;
    private SymbolLayer mLayerRefill;
    private FeatureCollection mRefillsMarker;
    private Style mStyleMap;
    /**
     * Builds car features from the database. On the first call it creates the car sources and
     * layers; later calls only replace their data.
     */
    private void showDevice() {
        List<Device> devices = mPresenter.getDevicesFromDB();
        // Below zoom 13.5 the pin icon is used, otherwise the car icon. The choice is made once,
        // when the layer is created.
        boolean showMarker = mMap.getCameraPosition().zoom < 13.5;
        List<Feature> features = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            Device deviceDto = devices.get(i);
            if (isResetCar && i == 0) {
                isResetCar = false;
            }
            String icon = CarHelper.getIcon(deviceDto.getTradeMark(), deviceDto.getIcon(), 0, mStyleMap, deviceDto.getIsBinded());
            String iconCar = CarHelper.getIcon(deviceDto.getTradeMark(), deviceDto.getIcon(), 1, mStyleMap, deviceDto.getIsBinded());

            Feature feature = Feature.fromGeometry(Point.fromLngLat(deviceDto.getLng(), deviceDto.getLat()));
            feature.addStringProperty("icon_pin", icon);
            feature.addStringProperty("icon_car", iconCar);
            feature.addStringProperty("latitude", String.valueOf(deviceDto.getLat()));
            feature.addStringProperty("longitude", String.valueOf(deviceDto.getLng()));
            feature.addNumberProperty("bearing", deviceDto.getBearing());
            feature.addStringProperty("id_car", String.valueOf(deviceDto.getMRemoteId()));
            features.add(feature);
        }
        mMarkers = FeatureCollection.fromFeatures(features);

        // The same collection feeds the car layer and both window sources, so all three are always
        // updated together.
        if (mSource == null) {
            mSource = new GeoJsonSource("source_car", mMarkers);
            mStyleMap.addSource(mSource);
            mSourceWindow = new GeoJsonSource("source_window_car", mMarkers);
            mStyleMap.addSource(mSourceWindow);
            mSourceShowWindow = new GeoJsonSource("source_show_window_car", mMarkers);
            mStyleMap.addSource(mSourceShowWindow);

            // layer car

            mLayerCar = new SymbolLayer("layer_car", "source_car");
            // The braces take the icon name from each feature's property.
            mLayerCar.setProperties(PropertyFactory.iconImage(showMarker ? "{icon_pin}" : "{icon_car}"));
            mLayerCar.setProperties(PropertyFactory.iconRotate(Expression.get("bearing")));
            mLayerCar.setProperties(PropertyFactory.iconSize(.9f));
            mLayerCar.setProperties(PropertyFactory.iconAllowOverlap(true));
            mLayerCar.setProperties(PropertyFactory.iconIgnorePlacement(true));
            mLayerCar.setProperties(PropertyFactory.iconRotationAlignment("map"));
            // Cars go above layer_fill when the style has it; otherwise they go on top.
            if (mStyleMap.getLayer("layer_fill") != null) {
                mStyleMap.addLayerAbove(mLayerCar, "layer_fill");
            } else {
                mStyleMap.addLayer(mLayerCar);
            }

            // layers window

            mLayerShowWindowCar = new SymbolLayer("layer_show_window", "source_show_window_car");
            mLayerShowWindowCar.setProperties(PropertyFactory.iconImage("{icon}"));
            // At size 0 this layer draws nothing while still holding every car feature.
            mLayerShowWindowCar.setProperties(PropertyFactory.iconSize(0f));
            mLayerShowWindowCar.setProperties(PropertyFactory.iconAllowOverlap(true));
            mLayerShowWindowCar.setProperties(PropertyFactory.iconIgnorePlacement(true));
            mLayerShowWindowCar.setProperties(PropertyFactory.iconRotationAlignment("viewport"));
            mStyleMap.addLayer(mLayerShowWindowCar);

            mLayerWindowCar = new SymbolLayer("layer_window", "source_window_car");
            mLayerWindowCar.setProperties(PropertyFactory.iconImage("{icon}"));
            mLayerWindowCar.setProperties(PropertyFactory.iconSize(1f));
            // Lifts the window 60 units up so it sits above the marker instead of covering it.
            mLayerWindowCar.setProperties(PropertyFactory.iconOffset(new Float[]{0f, -60f}));
            mLayerWindowCar.setProperties(PropertyFactory.iconAllowOverlap(true));
            mLayerWindowCar.setProperties(PropertyFactory.iconIgnorePlacement(true));
            mLayerWindowCar.setProperties(PropertyFactory.iconRotationAlignment("viewport"));
            mStyleMap.addLayer(mLayerWindowCar);


        } else {
            mSource.setGeoJson(mMarkers);
            mSourceShowWindow.setGeoJson(mMarkers);
            mSourceWindow.setGeoJson(mMarkers);
        }

    }

    /**
     * Builds object features. Objects always pass true for the binding flag of the icon helper.
     */
    private void showObjects() {
        List<ObjectMap> devices = mPresenter.getObjectsFromDB();
        boolean showMarker = mMap.getCameraPosition().zoom < 13.5;
        List<Feature> features = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            ObjectMap deviceDto = devices.get(i);
            String icon = CarHelper.getIcon(deviceDto.getMTradeMark(), deviceDto.getMTypeIcon(), 0, mStyleMap, true);
            String iconCar = CarHelper.getIcon(deviceDto.getMTradeMark(), deviceDto.getMTypeIcon(), 1, mStyleMap, true);

            Feature feature = Feature.fromGeometry(Point.fromLngLat(deviceDto.getMLongitude(), deviceDto.getMLatitude()));
            feature.addStringProperty("icon_pin", icon);
            feature.addStringProperty("icon_car", iconCar);
            feature.addStringProperty("latitude", String.valueOf(deviceDto.getMLatitude()));
            feature.addStringProperty("longitude", String.valueOf(deviceDto.getMLongitude()));
            feature.addStringProperty("bearing", String.valueOf(0f));
            feature.addStringProperty("id_car", deviceDto.getMRemoteId());
            features.add(feature);
        }
        mObjects = FeatureCollection.fromFeatures(features);


        if (mSourceObject == null) {
            mSourceObject = new GeoJsonSource("source_object", mMarkers);
            mStyleMap.addSource(mSourceObject);

            // layer object

            mLayerObject = new SymbolLayer("layer_object", "source_object");
            // Placed above layer_car, so showDevice must have added that layer before the first
            // call.
            mStyleMap.addLayerAbove(mLayerObject.withProperties(
                    PropertyFactory.iconImage(showMarker ? "{icon_pin}" : "{icon_car}"),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconSize(.9f),
                    PropertyFactory.iconIgnorePlacement(true),
                    PropertyFactory.iconRotationAlignment("map")), "layer_car");

        }
        // The object data is set after creation as well, so the source always ends up holding
        // mObjects.
        mSourceObject.setGeoJson(mObjects);
    }

    @Override
    public void showDevices(List<DeviceDto> devices) {
        if (mStatus != -1) {
            return;
        }
        stopProgress();

        List<Feature> features = new ArrayList<>();
        mMarkers.features();

        for (int i = 0; i < devices.size(); i++) {
            DeviceDto deviceDto = devices.get(i);

            String icon = CarHelper.getIcon(deviceDto.getTradeMark(), deviceDto.getIcon(), 0, mStyleMap, deviceDto.isBanded());
            String iconCar = CarHelper.getIcon(deviceDto.getTradeMark(), deviceDto.getIcon(), 1, mStyleMap, deviceDto.isBanded());

            Feature feature = Feature.fromGeometry(Point.fromLngLat(deviceDto.getLng(), deviceDto.getLat()));
            feature.addStringProperty("icon_pin", icon);
            feature.addStringProperty("icon_car", iconCar);
            feature.addStringProperty("latitude", String.valueOf(deviceDto.getLat()));
            feature.addStringProperty("longitude", String.valueOf(deviceDto.getLng()));
            feature.addNumberProperty("bearing", deviceDto.getBearing());
            feature.addStringProperty("id_car", String.valueOf(deviceDto.getID()));
            features.add(feature);
        }

        mMarkers = FeatureCollection.fromFeatures(features);

        mSource.setGeoJson(mMarkers);
        mSourceShowWindow.setGeoJson(mMarkers);
        mSourceWindow.setGeoJson(mMarkers);

        // On the first accepted update the car, object and refill layers are made fully visible.
        if (mStartLoad) {
            mStartLoad = false;
            mLayerCar.setProperties(PropertyFactory.iconOpacity(1f));
            mLayerObject.setProperties(PropertyFactory.iconOpacity(1f));
            if (mSourceRefill != null) {
                mLayerRefill.setProperties(PropertyFactory.iconOpacity(1f));
            }
        }
    }


    /**
     * An empty list still creates the sources and layers, with no features. Later calls only
     * replace the data.
     */
    @Override
    public void showRefills(List<PolygonDto.Refill> refills) {
        List<Feature> marker = new ArrayList<>();
        for (PolygonDto.Refill refillDto : refills) {
            Feature feature = Feature.fromGeometry(Point.fromLngLat(refillDto.getLongitude(), refillDto.getLatitude()));
            feature.addStringProperty("latitude", String.valueOf(refillDto.getLatitude()));
            feature.addStringProperty("longitude", String.valueOf(refillDto.getLongitude()));
            feature.addStringProperty("title", refillDto.getName());
            feature.addStringProperty("time", refillDto.getTimeWork());

            feature.addStringProperty("address", refillDto.getAddress());
            marker.add(feature);

        }
        mRefillsMarker = FeatureCollection.fromFeatures(marker);
        if (mSourceRefill == null) {
            mSourceRefill = new GeoJsonSource("source_refill", mRefillsMarker);
            mStyleMap.addSource(mSourceRefill);
            mLayerRefill = new SymbolLayer("layer_refill", "source_refill");
            mStyleMap.addLayer(mLayerRefill.withProperties(
                    PropertyFactory.iconSize(.9f),
                    PropertyFactory.iconImage("refill"),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconIgnorePlacement(true)
            ));
        } else {
            mSourceRefill.setGeoJson(mRefillsMarker);
        }

        // The refill window sources are created once, guarded by the show-window source. Their
        // data is not refreshed on later calls.
        if (mSourceShowWindowRefill == null) {
            mSourceWindowRefill = new GeoJsonSource("source_window_refill", mRefillsMarker);

            mStyleMap.addSource(mSourceWindowRefill);
            mSourceShowWindowRefill = new GeoJsonSource("source_show_window_refill", mRefillsMarker);
            mStyleMap.addSource(mSourceShowWindowRefill);

            mLayerShowWindowRefill = new SymbolLayer("layer_show_window_refill", "source_show_window_refill");
            mStyleMap.addLayer(mLayerShowWindowRefill.withProperties(
                    PropertyFactory.iconImage("{icon}"),
                    PropertyFactory.iconSize(0f),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconIgnorePlacement(true),
                    PropertyFactory.iconRotationAlignment("viewport")));

            mLayerWindowRefill = new SymbolLayer("layer_window_refill", "source_window_refill");
            mStyleMap.addLayer(mLayerWindowRefill.withProperties(
                    PropertyFactory.iconImage("{icon}"),
                    PropertyFactory.iconSize(1f),
                    PropertyFactory.iconOffset(new Float[]{0f, -70f}),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconIgnorePlacement(true),
                    PropertyFactory.iconRotationAlignment("viewport")));
        }

        // Each call replays a 200 ms scale from 0.9 to 1 on the refill layer.
        MapHelper.animScale(0.9f, 1f, 200, 0, mLayerRefill);
    }

    /**
     * Empties the refill source but keeps the source and layer, so a later showRefills only has to
     * set new data.
     */
    private void hideRefills() {
        if (mSourceRefill != null) {
            mSourceRefill.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
        }
        mRefillsMarker = null;
    }

}
