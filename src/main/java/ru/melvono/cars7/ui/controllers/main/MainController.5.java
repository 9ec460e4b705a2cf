package ru.melvono.cars7.ui.controllers.main;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bluelinelabs.conductor.Controller;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.City;
import ru.melvono.cars7.databinding.ControllerMainBinding;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.mvp.views.IMainView;
import ru.melvono.cars7.utils.helpers.MapHelper;
import ru.melvono.cars7.utils.helpers.MarkerViewHelper;
import ru.melvono.cars7.utils.interfaces.ICarCallback;
import ru.melvono.cars7.utils.interfaces.IOrderCallback;
import ru.melvono.cars7.utils.interfaces.IRadarCallback;

/**
 * Main map screen. It loads the icons the map layers use, switches between city markers and car or
 * object markers by zoom, fades the service area layers with the camera, and times the camera's
 * return to the start location.
 */
public class MainController extends Controller implements MapboxMap.OnCameraMoveListener
        , OnMapReadyCallback, IMainView, MapboxMap.OnCameraMoveStartedListener, MapboxMap.OnMapClickListener
        , ICarCallback, IOrderCallback, IRadarCallback, MotionLayout.TransitionListener
{
    @Inject MainPresenter mPresenter;
    /**
     * Screen density factor; dp values are multiplied by it before being passed as pixel padding.
     */
    float mDen;
    private ControllerMainBinding mBinding;
    private boolean mIsClickMarker;
    /**
     * -1 means no status is set. City markers are only toggled by zoom while the status is -1.
     */
    private int mStatus = -1;
    private Feature mCurrentMarker;
    private int mCurrentId;
    private boolean mIsShowCities;
    private boolean mIsShowCompass;
    private boolean mIsShowGasWindow;
    private boolean isReasonGesture;

    MapboxMap mMap;
    private SymbolManager mSymbolManager;
    private SymbolManager mSymbolDistanceManager;
    private Style mStyleMap;
    private SymbolLayer mLayerCar;
    private SymbolLayer mLayerCity;
    private SymbolLayer mLayerObject;
    private SymbolLayer mLayerRefill;
    private LineLayer mLineLayer;
    private FillLayer mFillLayer;
    private LineLayer mServiceLineLayer;
    private FillLayer mServiceFillLayer;
    private GeoJsonSource mSourceRefill;
    private Runnable mTimerMoveMap;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the controller, so
     * the posted runnables run on that thread.
     */
    private Handler mHandler = new Handler();

    private Runnable toStartLocation;
    private TransitionSet mSetAlpha;

    /**
     * Needs mStyleMap, mMap and mBinding to be set first. Every layer that refers to an icon by
     * name depends on these registrations, so a name here must match the "icon" value a feature
     * carries. requireNonNull makes a drawable that cannot be turned into a bitmap fail here with
     * a NullPointerException.
     */
    private void addImageToMap() {
        mStyleMap.addImage("cars7_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_c7))), false);

        mStyleMap.addImage("novosibirsk_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_novosibirsk))), false);
        mStyleMap.addImage("tyumen_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_tyumen))), false);
        mStyleMap.addImage("moscow_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_moscow))), false);
        mStyleMap.addImage("krasnodar_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_krasnodar))), false);
        mStyleMap.addImage("volgograd_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_volgograd))), false);
        mStyleMap.addImage("irkutsk_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_irkutsk))), false);
        mStyleMap.addImage("tomsk_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_tomsk))), false);
        mStyleMap.addImage("barnaul_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_barnaul))), false);
        mStyleMap.addImage("krasnoyarsk_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_krasnoyarsk))), false);

        mStyleMap.addImage("ravon_r2", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ravon_r2))), false);
        mStyleMap.addImage("kia_rio", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.kia_rio))), false);
        mStyleMap.addImage("datsun_mi-do", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.datsun_mi_do))), false);
        mStyleMap.addImage("datsun_on-do", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.datsun_on_do))), false);
        mStyleMap.addImage("nissan_almera", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.nissan_almera))), false);
        mStyleMap.addImage("nissan_almera_white", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.nissan_almera_white))), false);
        mStyleMap.addImage("mercedes", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.mercedes_c))), false);
        mStyleMap.addImage("vw_polo", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.vw_polo))), false);
        mStyleMap.addImage("new_polo", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.new_polo))), false);
        mStyleMap.addImage("new_polo_green", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.new_polo_green))), false);
        mStyleMap.addImage("arcana_blue", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.arcana_blue))), false);
        mStyleMap.addImage("arcana_white", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.arcana_white))), false);
        mStyleMap.addImage("kaptur_blue", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.kaptur_blue))), false);
        mStyleMap.addImage("kaptur_white", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.kaptur_white))), false);
        mStyleMap.addImage("solaris_white", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.solaris_white))), false);
        mStyleMap.addImage("new_camry", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.toyota))), false);
        mStyleMap.addImage("rapid_white", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.rapid_white))), false);
        mStyleMap.addImage("rapid_green", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.rapid_green))), false);

        mStyleMap.addImage("creta", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.creta_white))), false);
        mStyleMap.addImage("creta_blue", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.creta_blue))), false);
        mStyleMap.addImage("taos", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.vf_taos_white))), false);
        mStyleMap.addImage("taos_blue", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.vf_taos_blue))), false);
        mStyleMap.addImage("cerato", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.kia_cerato_white))), false);
        mStyleMap.addImage("k5", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.kia_k5_white))), false);
        mStyleMap.addImage("sportage", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.kia_sportage))), false);
        mStyleMap.addImage("elantra", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.hyundai_elantra))), false);
        mStyleMap.addImage("tiguan", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.tiguan_white))), false);
        mStyleMap.addImage("sonata", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.sonata_white))), false);
        mStyleMap.addImage("ceed", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ceed_white))), false);
        mStyleMap.addImage("tiggo", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.tiggo_white))), false);
        mStyleMap.addImage("tiggo_7", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.tiggo_7_white))), false);

        mStyleMap.addImage("red_pin", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_red_pin))), false);
        mStyleMap.addImage("green_pin", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_green_pin))), false);
        mStyleMap.addImage("blue_pin", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_blue_pin))), false);

        mStyleMap.addImage("red_pin_sale", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_red_pin_sale))), false);
        mStyleMap.addImage("green_pin_sale", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_green_pin_sale))), false);
        mStyleMap.addImage("blue_pin_sale", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_blue_pin_sale))), false);
        mStyleMap.addImage("refill", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_refill))), false);

        mStyleMap.addImage("limitation", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.limit_icon))), false);
        mStyleMap.addImage("parking", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.parking_icon))), false);

        mStyleMap.addImage("location", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_circle_location))), false);
        mStyleMap.addImage("location_arrow", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.arrow_location))), false);

        Bitmap bitmap = MarkerViewHelper.createCustomMarkerLocation(getActivity());
        mStyleMap.addImage("here_location", bitmap);

        // Each SymbolManager needs its own id within the style. Allowing overlap and ignoring
        // placement keeps symbols visible when they collide instead of hiding them.
        mSymbolManager = new SymbolManager(mBinding.map, mMap, mStyleMap, "symbol_manager");
        mSymbolManager.setIconAllowOverlap(true);
        mSymbolManager.setTextIgnorePlacement(true);
        mSymbolManager.setIconIgnorePlacement(true);

        mSymbolDistanceManager = new SymbolManager(mBinding.map, mMap, mStyleMap, "symbol_distance_manager");
        mSymbolDistanceManager.setIconAllowOverlap(true);
        mSymbolDistanceManager.setTextIgnorePlacement(true);
        mSymbolDistanceManager.setIconIgnorePlacement(true);

        // A tap on a distance symbol restarts the 4 second countdown to toStartLocation.
        // removeCallbacks first ensures only one return is pending.
        mSymbolDistanceManager.addClickListener(symbol -> {
            mIsClickMarker = true;
            mHandler.removeCallbacks(toStartLocation);
            mHandler.postDelayed(toStartLocation, 4000);
            // The camera moves only when an item is selected (mCurrentId != 0). Side and top
            // padding are 40 and 100 dp, the bottom clears the car sheet, and the move takes 400
            // ms.
            if(mCurrentId != 0)
                mMap.animateCamera(CameraUpdateFactory.newLatLngPadding(symbol.getLatLng(), (int) (40 * mDen), (int) (100 * mDen),
                        (int) (40 * mDen), getResources().getDimension(R.dimen.height_sheet_car)), 400, null);
        });
    }

    /**
     * Adds source "source_cities" and layer "layer_city". Ids must be unique in a style, so call
     * this once per loaded style.
     */
    private void addMarkerCities() {
        List<City> cities = mPresenter.getCities();

        List<Feature> features = new ArrayList<>();
        for(City city: cities) {
            // GeoJSON points take longitude first.
            Feature feature = Feature.fromGeometry(Point.fromLngLat(city.getLng(), city.getLat()));
            feature.addStringProperty("icon", city.getIcon());
            feature.addStringProperty("latitude", String.valueOf(city.getLat()));
            feature.addStringProperty("longitude", String.valueOf(city.getLng()));

            features.add(feature);
        }

        FeatureCollection featureCollection = FeatureCollection.fromFeatures(features);
        GeoJsonSource geoJsonSource = new GeoJsonSource("source_cities", featureCollection);
        mStyleMap.addSource(geoJsonSource);

        mLayerCity = new SymbolLayer("layer_city", "source_cities");
        // "{icon}" reads each feature's "icon" property as the image name. The layer starts fully
        // transparent at 0.9 scale, so showCities fades it in and scales it to 1.
        mStyleMap.addLayer(mLayerCity.withProperties(PropertyFactory.iconImage("{icon}"))
                .withProperties(PropertyFactory.iconSize(0.9f))
                .withProperties(PropertyFactory.iconOpacity(0f))
                .withProperties(PropertyFactory.iconAllowOverlap(true))
                .withProperties(PropertyFactory.iconIgnorePlacement(true)));
    }

    private void showCities() {
        List<SymbolLayer> layersHide = new ArrayList<>();
        layersHide.add(mLayerCar);
        layersHide.add(mLayerObject);

        // The refill layer is only included once its source exists.
        if(mSourceRefill != null)
            layersHide.add(mLayerRefill);

        // Car and object layers fade out over 150 ms. Cities fade in over 50 ms and grow back to
        // full size.
        MapHelper.animLayerAlpha(1f, 0f, 150, 0, layersHide, null);
        MapHelper.animLayerAlpha(0f, 1f, 50, 0, mLayerCity, null);
        MapHelper.animScale(0.9f, 1f, 150, 0, mLayerCity);
    }

    private void hideCities() {
        List<SymbolLayer> layersShow = new ArrayList<>();
        layersShow.add(mLayerCar);
        layersShow.add(mLayerObject);
        if(mSourceRefill != null)
            layersShow.add(mLayerRefill);

        // Cities fade out over 150 ms. The other layers return more slowly, over 300 ms.
        MapHelper.animLayerAlpha(1f, 0f, 150, 0, mLayerCity, null);
        MapHelper.animLayerAlpha(0f, 1f, 300, 0, layersShow, null);
    }

    @Override
    public void onCameraMove() {
        // Skip camera events until the map is assigned; everything below reads mMap.
        if(mMap == null)
            return;

        if(mMap.getCameraPosition().bearing != 0)
            showCompass();
        else
            hideCompass();

        // The button turns opposite to the map bearing so it keeps pointing north.
        mBinding.btnCompass.setRotation((float) (mMap.getCameraPosition().bearing * -1));

        // Only gesture moves count. Each one cancels the pending return to the start location. In
        // statuses 1 to 3 it also restarts mTimerMoveMap, so that timer fires 5 s after the last
        // move.
        if(isReasonGesture) {
            mHandler.removeCallbacks(toStartLocation);
            if (mStatus == 1 || mStatus == 2 || mStatus == 3) {
                mHandler.removeCallbacks(mTimerMoveMap);
                mHandler.postDelayed(mTimerMoveMap, 5000);
            }
        }

        CameraPosition cameraPosition = mMap.getCameraPosition();

        // Service area layers fade with zoom; the border line widens between zoom 9.5 and 10.5
        if(mServiceFillLayer != null) {
            // Below zoom 5 nothing is drawn. Between 5 and 6 the line opacity equals zoom minus 5
            // and the fill is 0.3 of that. For example, zoom 5.5 gives a line of 0.5 and a fill of
            // 0.15.
            if (cameraPosition.zoom < 6) {
                float valLine;
                if (cameraPosition.zoom < 5)
                    valLine = 0;
                else
                    valLine = (float) (cameraPosition.zoom - 5);

                float valFill = valLine * 0.3f;

                if (valFill < 0) {
                    valFill = 0;
                    valLine = 0;
                }

                mServiceFillLayer.setProperties(PropertyFactory.fillOpacity(valFill));
                mServiceLineLayer.setProperties(PropertyFactory.lineOpacity(valLine));
            } else {
                // The fill holds at 0.3 up to zoom 6.3, then fades to 0 at 7.3. For example, zoom
                // 6.8 gives 0.3 - 0.5 * 0.3 = 0.15. Line opacity is only written below zoom 6.
                if (cameraPosition.zoom <= 7.3) {
                    float val;
                    if (cameraPosition.zoom < 6.3) val = 0;
                    else
                        val = (float) cameraPosition.zoom - 6.3f;
                    float valOpacity = 0.3f - val * 0.3f;
                    if (valOpacity < 0) valOpacity = 0f;
                    mServiceFillLayer.setProperties(PropertyFactory.fillOpacity(valOpacity));
                } else
                    mServiceFillLayer.setProperties(PropertyFactory.fillOpacity(0f));
            }

            // The width is 2 below zoom 9.5 and grows by 2 per zoom level up to 4 at 10.5. For
            // example, zoom 10 gives 0.5 * 2 + 2 = 3.
            if (cameraPosition.zoom < 10.5) {
                float val;
                if (cameraPosition.zoom < 9.5) val = 0;
                else
                    val = (float) cameraPosition.zoom - 9.5f;
                if (val < 0) val = 0;
                val = val * 2f;

                val += 2f;

                mServiceLineLayer.setProperties(PropertyFactory.lineWidth(val));
            } else
                mServiceLineLayer.setProperties(PropertyFactory.lineWidth(4f));
        }

        // mLineLayer is used together with mFillLayer, so both must be set together.
        if(mFillLayer != null) {
            // Hidden below zoom 8.5, fading in up to 9.5, then fixed at a fill of 0.3 and a line
            // of 1. For example, zoom 9 gives a line of 0.5 and a fill of 0.15.
            if (cameraPosition.zoom < 9.5) {
                double valLine;
                if (cameraPosition.zoom < 8.5) valLine = 0;
                else
                    valLine = (cameraPosition.zoom - 8.5);

                double valFill = valLine * 0.3;

                if (valFill < 0) {
                    valFill = 0;
                    valLine = 0;
                }

                mFillLayer.setProperties(PropertyFactory.fillOpacity((float) valFill));
                mLineLayer.setProperties(PropertyFactory.lineOpacity((float) valLine));
            } else {
                mFillLayer.setProperties(PropertyFactory.fillOpacity(0.3f));
                mLineLayer.setProperties(PropertyFactory.lineOpacity(1f));
            }
        }

        // The fuel window follows zoom only when no marker is selected. At zoom 17 and above
        // showWindowFuel runs on every move, while the hide runs once on the way back down.
        if(mCurrentMarker == null) {
            if (cameraPosition.zoom >= 17) {
                mIsShowGasWindow = true;
                showWindowFuel();
            } else if (mIsShowGasWindow) {
                mIsShowGasWindow = false;
                hideWindowFuel();
            }
        }


        // At low zoom the city markers replace the car and object layers
        if (mStatus == -1 && mCurrentMarker == null) {
            // The flag makes each crossing of zoom 8.1 start the fade animation once instead of on
            // every camera frame.
            if (cameraPosition.zoom < 8.1) {
                if (!mIsShowCities)
                {
                    mIsShowCities = true;
                    showCities();
                }
            } else if (mIsShowCities) {
                mIsShowCities = false;
                hideCities();
            }

            checkZoom(cameraPosition.zoom);
        }
    }

    private void showCompass() {
        // Guarding on the flag keeps repeated camera moves from restarting the transition.
        if(mIsShowCompass)
            return;

        mIsShowCompass = true;
        TransitionManager.beginDelayedTransition(mBinding.mainContainer, mSetAlpha);
        mBinding.btnCompass.setVisibility(View.VISIBLE);
    }

}
