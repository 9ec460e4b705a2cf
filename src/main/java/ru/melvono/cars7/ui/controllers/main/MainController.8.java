package ru.melvono.cars7.ui.controllers.main;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.app.ActivityCompat;

import com.bluelinelabs.conductor.Controller;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.mvp.views.IMainView;
import ru.melvono.cars7.ui.custom_views.map.LocationChangeListeningActivityLocationCallback;
import ru.melvono.cars7.utils.helpers.MapHelper;
import ru.melvono.cars7.utils.interfaces.ICarCallback;
import ru.melvono.cars7.utils.interfaces.IOrderCallback;
import ru.melvono.cars7.utils.interfaces.IRadarCallback;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth;

/**
 * Map screen controller. It draws limitation, parking and zone overlays and the route, and it
 * places the camera according to mStatus.
 */
public class MainController extends Controller implements OnMapReadyCallback,
        IMainView, MapboxMap.OnCameraMoveListener, MapboxMap.OnCameraMoveStartedListener, MapboxMap.OnMapClickListener,
        ICarCallback, IOrderCallback, IRadarCallback, MotionLayout.TransitionListener {

    @Inject
    MainPresenter mPresenter;

    private Style mStyleMap;
    MapboxMap mMap;
    Location mLocation;
    private LocationChangeListeningActivityLocationCallback callback;

    private LocationEngine mLocationEngine;
    private LocationComponent mLocationComponent;

    private boolean isReasonGesture = false;

    Symbol mLeaseMarker;
    private GeoJsonSource mSourceRouteBlue;
    private GeoJsonSource mSourceRouteGray;
    /**
     * Starts at -1, which selects the plain zoom-15 camera move in putCameraToPosition.
     */
    private int mStatus = -1;
    private boolean mIsGetRoute;
    private String mLeaseId;
    float mDen;
    int mHeightOrder;

    private int mTypeDevice = 1;

    private void putCameraToPosition(LatLng loc) {
        if (mMap == null) return;
        isReasonGesture = false;
        // Only -1, 1, 2 and 3 move the camera. Any other value of mStatus leaves the camera as it
        // is. loc is read only in case -1.
        switch (mStatus) {
            case -1:
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .target(loc)
                        .zoom(15.0)
                        .build());
                mMap.animateCamera(cameraUpdate, 400, null);
                break;
            case 1:
            case 3:
                if (mLeaseMarker != null) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    if (mLocation != null)
                        builder.include(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                    builder.include(mLeaseMarker.getLatLng());
                    if (mLocation != null) {
                        // The padding order is left, top, right, bottom. The dp values are scaled
                        // by mDen, and mHeightOrder is added unscaled to the bottom. With mDen 3
                        // and mHeightOrder 600, the padding is 180, 210, 240 and 660.
                        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                                builder.build(),
                                (int) (60 * mDen),
                                (int) (70 * mDen),
                                (int) (80 * mDen),
                                (int) (20 * mDen + mHeightOrder)
                        ), 250, null);
                    } else
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLeaseMarker.getLatLng(), 15.0));
                }
                // mIsGetRoute limits getRoute to a single request while it stays true. It is set
                // before the location check.
                if (mStatus == 1 && !mIsGetRoute) {
                    mIsGetRoute = true;
                    if (mLocation != null) {
                        mPresenter.getRoute(mLeaseId, mLocation.getLatitude(), mLocation.getLongitude());
                    }
                }
                break;
            case 2:
                // Cancel and finish do the same thing, so the camera still centres on the marker
                // at zoom 17 and turns to its icon rotation when the tilt animation is
                // interrupted.
                MapboxMap.CancelableCallback callbackAnim = new MapboxMap.CancelableCallback() {
                    @Override
                    public void onCancel() {
                        if (mLeaseMarker != null) {
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLeaseMarker.getLatLng(), 17.0));
                            mMap.animateCamera(CameraUpdateFactory.bearingTo(mLeaseMarker.getIconRotate()));
                        }

                    }

                    @Override
                    public void onFinish() {
                        if (mLeaseMarker != null) {
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLeaseMarker.getLatLng(), 17.0));
                            mMap.animateCamera(CameraUpdateFactory.bearingTo(mLeaseMarker.getIconRotate()));
                        }
                    }
                };
                // The tilt is 0 when mTypeDevice is 0 and 60 degrees otherwise. mTypeDevice starts
                // at 1.
                mMap.animateCamera(
                        CameraUpdateFactory.tiltTo(mTypeDevice == 0 ? 0 : 60),
                        200, callbackAnim);
                break;
        }

    }

    private void moveMap() {
        // Passes a null target, which only case -1 of putCameraToPosition reads.
        putCameraToPosition(null);
    }

    private GeoJsonSource mSourceLimitation;
    private GeoJsonSource mSourceFillLimitation;
    private FillLayer mFillLayer;
    private LineLayer mLineLayer;
    private FillLayer mServiceFillLayer;
    private LineLayer mServiceLineLayer;

    @Override //Установка границ ограничения зоны
    public void setLimitation(List<List<List<List<Double>>>> positions) {
        List<Feature> fillListFeatures = new ArrayList<>();
        List<Feature> listFeaturesLimitation = new ArrayList<>();

        for (int c = 0; c < positions.size(); c++) {

            // Only the first ring of each polygon is used, so its holes are not drawn. Coordinates
            // arrive as [longitude, latitude], which is why LatLng receives index 1 first.
            List<List<Double>> onlyLine = positions.get(c).get(0);
            List<Point> listPointsFill = new ArrayList<>();
            List<LatLng> coords = new ArrayList<>();

            for (int i = 0; i < onlyLine.size(); i++) {
                Point poinLocation = Point.fromLngLat(
                        onlyLine.get(i).get(0),
                        onlyLine.get(i).get(1));
                listPointsFill.add(poinLocation);
                coords.add(new LatLng(onlyLine.get(i).get(1), onlyLine.get(i).get(0)));
            }

            LineString lineStringFill = LineString.fromLngLats(listPointsFill);
            Feature featureFill = Feature.fromGeometry(lineStringFill);
            fillListFeatures.add(featureFill);

            // Each zone gets one icon feature, placed at the point MapHelper.getCenterPolygon
            // returns for its outer ring.
            LatLng center = MapHelper.getCenterPolygon(coords);
            listFeaturesLimitation.add(

                    Feature.fromGeometry(
                            Point.fromLngLat(center.getLongitude(), center.getLatitude())
                    )
            );

        }

        // Sources and layers are added only on the first call, because their ids are fixed. Later
        // calls just replace the GeoJSON. mStyleMap must already be set. An empty positions list
        // yields empty collections.
        if (mSourceFillLimitation == null) {
            mSourceFillLimitation = new GeoJsonSource("source_fill_limitation", FeatureCollection.fromFeatures(fillListFeatures));
            mStyleMap.addSource(mSourceFillLimitation);

            FillLayer fillLayerLimitation = new FillLayer("layer_fill_limitation", "source_fill_limitation");
            mStyleMap.addLayer(
                    fillLayerLimitation
                            .withProperties(
                                    fillColor
                                            (Color.parseColor("#FF7058")),
                                    fillOpacity
                                            (0.4f)));

            mSourceLimitation = new GeoJsonSource("source_limitation", FeatureCollection.fromFeatures(listFeaturesLimitation));
            mStyleMap.addSource(mSourceLimitation);

            SymbolLayer layerSymbolLimitation = new SymbolLayer("layer_limitation", "source_limitation");
            mStyleMap.addLayer(
                    layerSymbolLimitation
                            .withProperties(
                                    iconImage("limitation"),
                                    iconAllowOverlap(true),
                                    iconIgnorePlacement(true)
                            )
            );
        } else {
            mSourceFillLimitation.setGeoJson(FeatureCollection.fromFeatures(fillListFeatures));
            mSourceLimitation.setGeoJson(FeatureCollection.fromFeatures(listFeaturesLimitation));
        }
    }

    private GeoJsonSource mSourceFillParking;
    private GeoJsonSource mSourceParking;

    @Override //Установка границ парковочных зон
    public void setParking(List<List<List<List<Double>>>> positions) {
        List<Feature> fillListFeatures = new ArrayList<>();
        List<Feature> listFeaturesParking = new ArrayList<>();

        for (int c = 0; c < positions.size(); c++) {

            // Only the first ring of each polygon is used, and coordinates arrive as [longitude,
            // latitude], the same as in setLimitation.
            List<List<Double>> onlyLine = positions.get(c).get(0);
            List<Point> listPointsFill = new ArrayList<>();
            List<LatLng> coords = new ArrayList<>();

            for (int i = 0; i < onlyLine.size(); i++) {
                Point poinLocation = Point.fromLngLat(
                        onlyLine.get(i).get(0),
                        onlyLine.get(i).get(1));
                listPointsFill.add(poinLocation);
                coords.add(new LatLng(onlyLine.get(i).get(1), onlyLine.get(i).get(0)));
            }

            LineString lineStringFill = LineString.fromLngLats(listPointsFill);
            Feature featureFill = Feature.fromGeometry(lineStringFill);
            fillListFeatures.add(featureFill);

            LatLng center = MapHelper.getCenterPolygon(coords);
            listFeaturesParking.add(

                    Feature.fromGeometry(
                            Point.fromLngLat(center.getLongitude(), center.getLatitude())
                    )
            );

        }

        // As in setLimitation, the first call adds the sources and layers and later calls only
        // replace their data.
        if (mSourceFillParking == null) {
            mSourceFillParking = new GeoJsonSource("source_fill_parking", FeatureCollection.fromFeatures(fillListFeatures));
            mStyleMap.addSource(mSourceFillParking);

            FillLayer fillLayerLimitation = new FillLayer("layer_fill_parking", "source_fill_parking");
            mStyleMap.addLayer(
                    fillLayerLimitation
                            .withProperties(
                                    fillColor
                                            (Color.parseColor("#314177")),
                                    fillOpacity
                                            (0.4f)));

            mSourceParking = new GeoJsonSource("source_parking", FeatureCollection.fromFeatures(listFeaturesParking));
            mStyleMap.addSource(mSourceParking);

            SymbolLayer layerSymbolParking = new SymbolLayer("layer_parking", "source_parking");
            mStyleMap.addLayer(
                    layerSymbolParking
                            .withProperties(
                                    iconImage("parking"),
                                    iconAllowOverlap(true),
                                    iconIgnorePlacement(true)
                            )
            );
        } else {
            mSourceFillParking.setGeoJson(FeatureCollection.fromFeatures(fillListFeatures));
            mSourceParking.setGeoJson(FeatureCollection.fromFeatures(listFeaturesParking));
        }

    }


    /**
     * Unlike setLimitation and setParking, this method has no null check and always adds its
     * sources and layers under fixed ids. It expects to run once per loaded style.
     */
    @Override
    public void setZones(List<List<List<List<Double>>>> positions, List<List<List<List<Double>>>> holes, List<List<List<List<Double>>>> serviceZones) {

        LineString lineStringOutBounds = LineString.fromLngLats(MapHelper.createOuterBounds());
        List<List<Point>> allPointsLinesFill = new ArrayList<>();

        for (int c = 0; c < positions.size(); c++) {
            List<List<Double>> onlyUnionLine = positions.get(c).get(0);
            List<Point> listPointsFill = new ArrayList<>();
            for (int i = 0; i < onlyUnionLine.size(); i++) {
                Point poinLocation = Point.fromLngLat(onlyUnionLine.get(i).get(0), onlyUnionLine.get(i).get(1));
                listPointsFill.add(poinLocation);
            }
            allPointsLinesFill.add(listPointsFill);
        }
        for (int c = 0; c < holes.size(); c++) {
            List<List<Double>> onlyInnerLine = holes.get(c).get(0);
            List<Point> listPointsFill = new ArrayList<>();
            for (int i = 0; i < onlyInnerLine.size(); i++) {
                Point poinLocation = Point.fromLngLat(onlyInnerLine.get(i).get(0), onlyInnerLine.get(i).get(1));
                listPointsFill.add(poinLocation);
            }
            allPointsLinesFill.add(listPointsFill);
        }

        List<LineString> unionLinesFill = new ArrayList<>();
        List<Feature> listFeatures = new ArrayList<>();
        for (List<Point> list : allPointsLinesFill) {
            unionLinesFill.add(LineString.fromLngLats(list));
            listFeatures.add(Feature.fromGeometry(LineString.fromLngLats(list)));
        }

        // Rings from positions and from holes all become inner rings of one polygon whose outer
        // ring is MapHelper.createOuterBounds(). The grey fill therefore covers the surrounding
        // area and leaves those rings uncovered.
        Feature featureFill = Feature.fromGeometry(Polygon.fromOuterInner(lineStringOutBounds, unionLinesFill));

        GeoJsonSource sourceFill = new GeoJsonSource("source_fill", featureFill);
        mStyleMap.addSource(sourceFill);

        mFillLayer = new FillLayer("layer_fill", "source_fill");
        // Inserting below "mapbox-android-symbol-layer-1" keeps these layers beneath the layer
        // with that id.
        mStyleMap.addLayerBelow(
                mFillLayer
                        .withProperties(fillColor(Color.parseColor("#616573")))
                        .withProperties(fillOpacity(0.3f)),
                "mapbox-android-symbol-layer-1");

        GeoJsonSource sourceLine = new GeoJsonSource("source_line", FeatureCollection.fromFeatures(listFeatures));
        mStyleMap.addSource(sourceLine);

        mLineLayer = new LineLayer("layer_line", "source_line");
        mStyleMap.addLayerBelow(
                mLineLayer
                        .withProperties(
                                PropertyFactory.lineWidth(2f),
                                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                                PropertyFactory.lineColor(Color.parseColor("#314177"))
                        ), "mapbox-android-symbol-layer-1");


        List<Feature> listServiceFeatures = new ArrayList<>();
        List<Feature> listServiceFeaturesFill = new ArrayList<>();
        for (int c = 0; c < serviceZones.size(); c++) {

            List<List<Double>> onlyLine = serviceZones.get(c).get(0);
            List<Point> listPoints = new ArrayList<>();
            for (int i = 0; i < onlyLine.size(); i++) {
                Point poinLocation = Point.fromLngLat(onlyLine.get(i).get(0), onlyLine.get(i).get(1));
                listPoints.add(poinLocation);
            }

            List<List<Point>> listPointsFill = new ArrayList<>();
            listPointsFill.add(listPoints);

            LineString lineStringService = LineString.fromLngLats(listPoints);
            listServiceFeatures.add(Feature.fromGeometry(lineStringService));

            Polygon polygonFill = Polygon.fromLngLats(listPointsFill);
            Feature feature = Feature.fromGeometry(polygonFill);
            listServiceFeaturesFill.add(feature);
        }

        GeoJsonSource sourceServiceFill = new GeoJsonSource("source_fill_service", FeatureCollection.fromFeatures(listServiceFeaturesFill));
        mStyleMap.addSource(sourceServiceFill);

        mServiceFillLayer = new FillLayer("layer_fill_service", "source_fill_service");
        mStyleMap.addLayerBelow(
                mServiceFillLayer
                        .withProperties(fillColor(Color.parseColor("#05abc0")))
                        .withProperties(fillOpacity(0.0f)),
                "mapbox-android-symbol-layer-1");

        GeoJsonSource sourceServiceLine = new GeoJsonSource("source_line_service", FeatureCollection.fromFeatures(listServiceFeatures));
        mStyleMap.addSource(sourceServiceLine);

        mServiceLineLayer = new LineLayer("layer_line_service", "source_line_service");
        mStyleMap.addLayerBelow(
                mServiceLineLayer
                        .withProperties(
                                PropertyFactory.lineWidth(2f),
                                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                                PropertyFactory.lineColor(Color.parseColor("#05abc0"))
                        ), "mapbox-android-symbol-layer-1");

    }

    public int getStatus(){return mStatus;}

    @Override
    public void showRoute(List<List<Double>> coords) {
        List<Point> pointsRoute = new ArrayList<>();
        // Route coordinates arrive as [longitude, latitude].
        for (int i = 0; i < coords.size(); i++)
            pointsRoute.add(Point.fromLngLat(coords.get(i).get(0), coords.get(i).get(1)));

        List<Point> listPointsAnim = new ArrayList<>();
        List<Point> points = new ArrayList<>();
        for (int i = 0; i < pointsRoute.size(); i++) {

            if (i > 0) {
                Point pointPrevious = pointsRoute.get(i - 1);
                Point pointNow = pointsRoute.get(i);

                float[] resultArr = new float[1];
                Location.distanceBetween(pointPrevious.latitude(), pointPrevious.longitude(),
                        pointNow.latitude(), pointNow.longitude(), resultArr);
                float distanceDifferenceKm = resultArr[0];
                // resultArr[0] is in metres, as Location.distanceBetween reports. A segment longer
                // than 10 m gets round(d / 10 - 1) extra points, so 35 m gives round(2.5) = 3
                // points and 25 m gives round(1.5) = 2, before pointNow is appended.
                if (distanceDifferenceKm > 10) {
                    int countAdd = Math.round(distanceDifferenceKm / 10 - 1);
                    Point pointLocationStart = pointPrevious;
                    for (int c = 0; c < countAdd; c++) {
                        // The bearing is taken from the latest inserted point on each pass, so
                        // every new point is derived from the one added just before it, starting
                        // at pointPrevious.
                        double beringBackLine = MapHelper.getBearing(pointNow, pointLocationStart);
                        double beringAB = 180 - beringBackLine;
                        double rotationAB = beringAB + 90;
                        pointLocationStart = MapHelper.getCoordinate(pointLocationStart, rotationAB);
                        points.add(pointLocationStart);
                    }
                    points.add(pointNow);
                }
            } else
                points.add(pointsRoute.get(i));
        }
        // Both route sources are created from listPointsAnim, which stays empty in this method.
        // The densified points are handed only to MapHelper.animRoute at the end.
        Feature feature = Feature.fromGeometry(LineString.fromLngLats(listPointsAnim));
        // The sources are looked up in the style first. Because source and layer ids are fixed, a
        // second call must reuse them rather than add them again.
        mSourceRouteGray = (GeoJsonSource) mMap.getStyle().getSource("source_polyline_gray");
        mSourceRouteBlue = (GeoJsonSource) mMap.getStyle().getSource("source_polyline_blue");
        if (mSourceRouteGray == null) {
            mSourceRouteGray = new GeoJsonSource("source_polyline_gray", FeatureCollection.fromFeature(feature));
            mStyleMap.addSource(mSourceRouteGray);
            // The gray layer goes at index 25 and the blue one at 26, so blue is drawn directly
            // above gray.
            mStyleMap.addLayerAt(new LineLayer("layer_polyline_gray", "source_polyline_gray")
                            .withProperties(
                                    lineCap(Property.LINE_CAP_ROUND),
                                    lineJoin(Property.LINE_JOIN_ROUND),
                                    lineWidth(3f),
                                    lineColor(getResources().getColor(R.color.color_line_gray))),
                    25);

            mSourceRouteBlue = new GeoJsonSource("source_polyline_blue", FeatureCollection.fromFeature(feature));
            mStyleMap.addSource(mSourceRouteBlue);
            mStyleMap.addLayerAt(new LineLayer("layer_polyline_blue", "source_polyline_blue")
                            .withProperties(
                                    lineCap(Property.LINE_CAP_ROUND),
                                    lineJoin(Property.LINE_JOIN_ROUND),
                                    lineWidth(3f),
                                    lineColor(getResources().getColor(R.color.color_primary))),
                    26);

        } else {
            mSourceRouteGray.setGeoJson(FeatureCollection.fromFeature(feature));
            mSourceRouteBlue.setGeoJson(FeatureCollection.fromFeature(feature));
        }

        MapHelper.animRoute(points, mSourceRouteGray, mSourceRouteBlue);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code 1001 and the permission order must match the request in
        // enableLocationComponent. Both permissions have to be granted, where 0 is
        // PackageManager.PERMISSION_GRANTED. Any other result returns without asking again.
        if (requestCode != 1001 || permissions.length != 2 || !permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) || grantResults[0] != 0 || !permissions[1].equals(Manifest.permission.ACCESS_COARSE_LOCATION) || grantResults[1] != 0) {
            return;
        }
        // Re-enters enableLocationComponent, which now passes its permission check and activates
        // the component.
        enableLocationComponent(mStyleMap);
    }


    //Метод установки включения/отключения геолокации с установленым режимом получения данных о местоположении
    private void setLocationComponentEnabled(boolean enabled) {
        // Does nothing before the component exists, without an activity, or without both location
        // permissions.
        if (mLocationComponent != null && getActivity() != null) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                mLocationComponent.setLocationComponentEnabled(enabled);
        }
    }

    @SuppressWarnings({"MissingPermission"})
    private void enableLocationComponent(@NonNull Style loadedStyle) {

        // Check if permissions are enabled and if not request
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            LocationComponentOptions customLocationComponentOptions = LocationComponentOptions.builder(getActivity())
                    .elevation(5)
                    .accuracyAlpha(0f)
                    .accuracyColor(getResources().getColor(R.color.color_primary))
                    .foregroundStaleTintColor(getResources().getColor(R.color.color_primary))
                    .foregroundTintColor(getResources().getColor(R.color.color_primary))
                    .bearingTintColor(getResources().getColor(R.color.color_primary))
                    .build();

            // Get an instance of the component
            mLocationComponent = mMap.getLocationComponent();

            LocationComponentActivationOptions locationComponentActivationOptions =
                    LocationComponentActivationOptions.builder(getActivity(), loadedStyle)
                            .locationComponentOptions(customLocationComponentOptions)
                            .build();

            // Activate with options
            mLocationComponent.activateLocationComponent(locationComponentActivationOptions);

            // Enable to make component visible
            mLocationComponent.setLocationComponentEnabled(true);

            // Set the component's camera mode
            mLocationComponent.setCameraMode(CameraMode.NONE);


            // Set the component's render mode
            mLocationComponent.setRenderMode(RenderMode.COMPASS);

            initLocationEngine();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    1001);
        }
    }

    @SuppressWarnings({"MissingPermission"})
    private void initLocationEngine() {
        mLocationEngine = LocationEngineProvider.getBestLocationEngine(getActivity());
        // Updates are requested every 1000 ms at high accuracy.
        LocationEngineRequest request = new LocationEngineRequest.Builder(1000)
                .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                .build();

        // Both permissions are checked again before the engine is started.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mLocationEngine.requestLocationUpdates(request, callback, Looper.getMainLooper());
        // getLastLocation hands callback a known fix right away instead of waiting for the first
        // periodic update.
        mLocationEngine.getLastLocation(callback);
    }

}
