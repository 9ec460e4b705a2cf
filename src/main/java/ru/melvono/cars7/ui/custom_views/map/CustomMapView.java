/*
 * Wraps a Mapbox MapView. On start it requests the map, and on the first ready callback it sets up
 * the UI, places the camera and loads the style. Once the style is loaded it shows the user's
 * location marker if location permission is granted, or otherwise asks for it through the
 * activity. Location fixes are pushed in through setLocation, and the first one may move the
 * camera depending on the controller's status. Camera moves are reported to IMapCallback to show,
 * hide and rotate a compass. setCallback, setActivity and setController should be called before
 * the map is ready and locations arrive, since those paths use the fields without null checks.
 */
package ru.melvono.cars7.ui.custom_views.map;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import java.util.List;

import ru.melvono.cars7.R;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.controllers.main.MainController;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.interfaces.IMapCallback;

public class CustomMapView extends MapView implements OnMapReadyCallback, PermissionsListener, MapboxMap.OnCameraMoveListener {

    // Ограничения на обновление локации
    private static final long DEFAULT_INTERVAL_IN_MILLISECONDS = 1000L;
    /**
     * The multiplier is 1, so the maximum wait equals one interval: 1000 ms.
     */
    private static final long DEFAULT_MAX_WAIT_TIME = DEFAULT_INTERVAL_IN_MILLISECONDS * 1;
    /**
     * Stays null until the first onMapReady, and the later methods check it to tell whether the
     * map is ready.
     */
    private MapboxMap mMap;

    private LocationComponent mLocationComponent;
    private SymbolManager mSymbolManager;

    private MainActivity mActivity;
    private IMapCallback mCallback;
    private MainController mController;
    /**
     * Latest fix passed to setLocation, null until the first call.
     */
    private Location mLocation;

    public CustomMapView(Context context) {
        super(context);
        initView();
    }

    public CustomMapView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getMapAsync runs on every onStart, so onMapReady can be called again after each restart.
        getMapAsync(this);
    }

    // Инициализация карты и установка основных параметров карты
    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        // Ignores repeated ready calls, so listeners, camera and style are set up only once.
        if (mMap != null) return;
        mMap = mapboxMap;
        new MarkerViewManager(this, mMap);
        addMarkerCities();

        // Отключаем компас
        mMap.getUiSettings().setCompassEnabled(false);

        // Ограничения на масштабирование
        mMap.setMaxZoomPreference(18);

        // Отступ для логотипа Mapbox
        mMap.getUiSettings().setLogoMargins(Util.dpToPx(10), 0, 0, Util.dpToPx(75));

        // Камера слушается на движение (для поворота стрелки на компасе)
        mMap.addOnCameraMoveListener(this);

        // Начальная позиция камеры на Новосибирске
        LatLng defaultPosition = new LatLng(55.001351, 82.953691);
        // If a fix arrived before the map was ready, the map starts there at zoom 15. setLocation
        // could not move the camera then, because putCameraToPosition returns while mMap is null.
        // Otherwise the default position is used at zoom 11.
        if (mLocation != null) {
            mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), 15));
        } else mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultPosition,11));

        // Установлка карты на дефолтную загруженную
        mapboxMap.setStyle(new Style.Builder().fromUri("mapbox://styles/sample-account/STYLE_ID_PLACEHOLDER"),
                new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        // Registers the bitmap under this name for later symbols. The true flag
                        // marks it as SDF so it can be tinted.
                        style.addImage("ic_novosibirsk", BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_novosibirsk)), true);
                        enableLocationComponent(style);
                    }
                });
        // Runs right after setStyle is requested, not when the style has loaded. The location
        // component may not exist yet when the callback hears that loading finished.
        mCallback.finishLoadMap();
    }

    private void addMarkerCities() {

    }

    // Установка карты как callback для работы с Activity и Fragment в дальнейшем
    // Для сокрытия/залипания компаса на макете по изменению его угла на карте
    public void setCallback(IMapCallback callback) {
        mCallback = callback;
    }

    public void setActivity(MainActivity activity) {
        mActivity = activity;
    }

    public void setController(MainController controller) {
        mController = controller;
    }

    // Установка/изменение масштаба карты
    public void changeZoom(boolean increment) {
        double zoom;
        // Each call moves half a zoom level around the current target, for example 11 to 11.5,
        // animated over 200 ms. The max zoom preference of 18 caps increases, and mMap must
        // already be set.
        if (increment) zoom = mMap.getCameraPosition().zoom + 0.5;
        else zoom = mMap.getCameraPosition().zoom - 0.5;
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mMap.getCameraPosition().target, zoom), 200, null);
    }

    // Перемещение камеры на местоположение пользователя (только при статусе -1)
    public void putCameraToPosition(int currentStatus) {
        if (mMap == null || mLocation == null) return;
        LatLng latLng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());

        // For any other status the camera stays put; the caller still stores the location.
        if (currentStatus == -1) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(latLng)
                    .zoom(15)
                    .build());
            mMap.animateCamera(cameraUpdate, 400, null);
        }
    }

    // Включение отрисовки геолокационного маркера пользователя на карте
    private void enableLocationComponent(@NonNull Style loadedMapStyle) {

        // The symbol manager is created on every style load, whether or not permission is granted.
        mSymbolManager = new SymbolManager(this, mMap, loadedMapStyle);
        if (PermissionsManager.areLocationPermissionsGranted(getContext())) {
            LocationComponentOptions customLocationComponentOptions = LocationComponentOptions.builder(getContext())
                    .elevation(5)
                    .accuracyAlpha(0)
                    .accuracyColor(getResources().getColor(R.color.color_primary))
                    .foregroundTintColor(getResources().getColor(R.color.color_primary))
                    .bearingTintColor(getResources().getColor(R.color.color_primary))
                    .build();
            mLocationComponent = mMap.getLocationComponent();
            LocationComponentActivationOptions locationComponentActivationOptions =
                    LocationComponentActivationOptions.builder(getContext(), loadedMapStyle)
                            .locationComponentOptions(customLocationComponentOptions)
                            .build();

            mLocationComponent.activateLocationComponent(locationComponentActivationOptions);
            mLocationComponent.setLocationComponentEnabled(true);
            // CameraMode.NONE keeps the camera from following the user. RenderMode.COMPASS draws
            // the marker with a bearing indicator.
            mLocationComponent.setCameraMode(CameraMode.NONE);
            mLocationComponent.setRenderMode(RenderMode.COMPASS);

            initLocationEngine();
        } else {
            PermissionsManager permissionsManager = new PermissionsManager(this);
            // Uses mActivity to show the request, so setActivity must have been called. The result
            // is delivered to this view's onPermissionResult.
            permissionsManager.requestLocationPermissions(mActivity);
        }
    }

    private void initLocationEngine() {
        LocationEngine locationEngine = LocationEngineProvider.getBestLocationEngine(getContext());

        LocationEngineRequest request = new LocationEngineRequest.Builder(DEFAULT_INTERVAL_IN_MILLISECONDS)
                .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                .setMaxWaitTime(DEFAULT_MAX_WAIT_TIME).build();
    }

    public void setLocation(Location location) {
        // Only the first non-null fix moves the camera. The field is assigned before the call
        // because putCameraToPosition reads it. A null passed first leaves the field null, so the
        // next call counts as the first again.
        if (mLocation == null) {
            mLocation = location;
            // mController must be set by this point; its status decides whether the camera moves.
            putCameraToPosition(mController.getStatus());
        }
        mLocation = location;
    }

    /**
     * Returns null until a style has loaded with location permission granted.
     */
    public LocationComponent getLocationComponent() {
        return mLocationComponent;
    }

    @Override
    public void onExplanationNeeded(List<String> permissionsToExplain) {
    }

    @Override
    public void onPermissionResult(boolean granted) {

    }

    // При движении камерой менять состояние компаса (если поворот камеры == 0.0 - скрывать, иначе показывать)
    @Override
    public void onCameraMove() {
        if (mMap == null) return;

        // Bearing is compared exactly with 0, so a rotation of 0.1 degrees already shows the
        // compass. The raw bearing is then passed on for rotating it.
        if (mMap.getCameraPosition().bearing != 0) mCallback.showCompass();
        else mCallback.hideCompass();
        mCallback.setRotate(mMap.getCameraPosition().bearing);
    }

    private void initView() {

    }
}
