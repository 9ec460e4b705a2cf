/*
 * Shows one rental trip: onCreateView sets up Mapbox, injects the presenter through Dagger and
 * fills the detail card from the TripDto given to the constructor (status, addresses, times,
 * prices, card, rating, traffic fine). 400 ms later mRunnable asks the map view for its MapboxMap.
 * onMapReady loads the style, registers three marker images and only then asks the presenter for
 * the track. showRoute, the ITripView callback, needs mMap and mStyleMap from that callback; it
 * draws speed-coloured segments with start, finish and attention markers and frames the camera.
 * The camera listeners and mMoveRunnable share isEnd, mBounds and mPositionMarker to bring the
 * camera back to the route three seconds after the user stops moving it.
 */
package ru.melvono.cars7.ui.controllers.menu;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.bumptech.glide.Glide;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.utils.BitmapUtils;
import com.mapbox.mapboxsdk.utils.ColorUtils;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Seconds;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.dto.TrekDto;
import ru.melvono.cars7.data.storage.dto.TripDto;
import ru.melvono.cars7.databinding.ControllerTripBinding;
import ru.melvono.cars7.di.components.DaggerTripComponent;
import ru.melvono.cars7.di.components.TripComponent;
import ru.melvono.cars7.di.modules.TripModule;
import ru.melvono.cars7.mvp.presenters.TripPresenter;
import ru.melvono.cars7.mvp.views.ITripView;
import ru.melvono.cars7.ui.controllers.login.ChatController;
import ru.melvono.cars7.utils.App;
import ru.melvono.cars7.utils.CustomTypefaceSpan;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.helpers.CarHelper;
import ru.melvono.cars7.utils.helpers.TextHelper;

public class TripController extends Controller implements OnMapReadyCallback, MapboxMap.OnCameraMoveListener,
        MapboxMap.OnCameraIdleListener, ITripView {

    /**
     * Filled by initDagger, so nothing may touch it before onCreateView has called initDagger.
     */
    @Inject
    TripPresenter mPresenter;

    private TripComponent mComponent;

    private ControllerTripBinding mBinding;

    /**
     * Set only by the two-argument constructor and not kept in the Bundle, so with the no-argument
     * constructor it stays null and initView returns before posting mRunnable, leaving the map
     * unloaded.
     */
    private TripDto mTrip;

    private MapboxMap mMap;

    /**
     * Set in the style-loaded callback of onMapReady; showRoute hands it to its line and symbol
     * managers.
     */
    private Style mStyleMap;

    /**
     * Starts true and is cleared by showRoute when the track is null or empty, which makes
     * mMoveRunnable fall back to mPositionMarker instead of mBounds.
     */
    private boolean isExitTreck = true;

    /**
     * Set only when the track has more than one point.
     */
    private LatLngBounds mBounds;

    private Handler mHandler = new Handler();

    /**
     * False only between mMoveRunnable starting its animation and the next onCameraIdle, so the
     * idle that ends the return animation does not schedule yet another return.
     */
    private boolean isEnd = true;

    /**
     * The single point the camera returns to when there are no bounds: the lone track point or the
     * trip's own coordinates.
     */
    private LatLng mPositionMarker;

    public TripController(Bundle args, TripDto trip) {
        super(args);
        mTrip = trip;
    }

    public TripController() {
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The Mapbox singleton has to be initialised with the access token before the map view in
        // the layout is inflated.
        Mapbox.getInstance(getActivity(), getActivity().getString(R.string.mapbox_access_token));
        mBinding = ControllerTripBinding.inflate(inflater, container, false);
        // Passes null, so the map view restores no saved state.
        mBinding.map.onCreate(null);
        // initDagger must come before onStart, because mPresenter is null until injection.
        initDagger();
        mPresenter.onStart();
        initView();

        mBinding.btnBack.setOnClickListener(v -> onClickBack());

        return mBinding.getRoot();
    }

    @Override
    protected void onDestroyView(View view) {
        // Cancels both pending runnables so neither runs against a map view that is about to be
        // destroyed.
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacks(mMoveRunnable);
        mBinding.map.onPause();
        mBinding.map.onDestroy();
        super.onDestroyView(view);
    }

    /**
     * Fills every static field of the card from mTrip and finally schedules the map load; with no
     * trip nothing is shown.
     */
    private void initView() {
        if (mTrip == null) {
            return;
        }

        mBinding.txtBooked.setText("В режиме \"Бронирование\"");
        mBinding.txtLease.setText("В режиме \"Использование\"");
        mBinding.txtParking.setText("В режиме \"Парковка\"");

        mBinding.txtNumber.setText(mTrip.getNumberCar());
        mBinding.txtRegion.setText(mTrip.getRegionCar());
        mBinding.imageCar.setImageResource(CarHelper.getImageCar(mTrip.getImage(), mTrip.getIcon()));

        // Only status codes 4, 6, 7 and 8 change the label; any other code leaves the layout's
        // default text and colour.
        switch (mTrip.getStatus()) {
            case 4:
                mBinding.txtStatus.setTextColor(App.getContext().getResources().getColor(R.color.color_red));
                mBinding.txtStatus.setText("Не оплачен");
                break;
            case 6:
            case 7:
                mBinding.txtStatus.setTextColor(App.getContext().getResources().getColor(R.color.color_accent));
                mBinding.txtStatus.setText("Оплачен");
                break;
            case 8:
                mBinding.txtStatus.setTextColor(App.getContext().getResources().getColor(R.color.color_gray));
                mBinding.txtStatus.setText("Отменен");
                break;

        }
        mBinding.titleCar.setText(mTrip.getMarkCar());

        mBinding.txtAddressStart.setText(mTrip.getAddressStart());
        mBinding.txtAddressEnd.setText(mTrip.getAddressEnd());

        mBinding.txtDateStart.setText(getDate(mTrip.getDateStartLease()));
        mBinding.txtDateEnd.setText(getDate(mTrip.getDateEndLease()));

        mBinding.txtTimeBooked.setText(String.format(Locale.getDefault(), "%d %s", mTrip.getTimeBooked(), "мин"));
        mBinding.txtTimeLease.setText(String.format(Locale.getDefault(), "%d %s", mTrip.getTimeLease(), "мин"));
        mBinding.txtTimeParking.setText(String.format(Locale.getDefault(), "%d %s", mTrip.getTimeParking(), "мин"));
        mBinding.txtTimeWarm.setText(String.format(Locale.getDefault(), "%d %s", mTrip.getTimeWarm(), "мин"));
        mBinding.txtCountMileage.setText(String.format(Locale.getDefault(), "%.0f %s", mTrip.getMileage(), "км"));

        // The seven warm-up views are shown or hidden together, so a trip with zero warm-up
        // minutes loses that whole row.
        if (mTrip.getTimeWarm() > 0) {
            mBinding.txtWarm.setVisibility(View.VISIBLE);
            mBinding.bgWarm.setVisibility(View.VISIBLE);
            mBinding.line15.setVisibility(View.VISIBLE);
            mBinding.txtTimeWarm.setVisibility(View.VISIBLE);
            mBinding.line14.setVisibility(View.VISIBLE);
            mBinding.txtPriceWarm.setVisibility(View.VISIBLE);
            mBinding.line13.setVisibility(View.VISIBLE);
        } else {
            mBinding.txtWarm.setVisibility(View.GONE);
            mBinding.bgWarm.setVisibility(View.GONE);
            mBinding.line15.setVisibility(View.GONE);
            mBinding.txtTimeWarm.setVisibility(View.GONE);
            mBinding.line14.setVisibility(View.GONE);
            mBinding.txtPriceWarm.setVisibility(View.GONE);
            mBinding.line13.setVisibility(View.GONE);

        }

        // The card string must hold a first token that starts with a digit and a second token
        // after a space; for example "5123 4567" gives "MasterCard ****4567".
        String card = mTrip.getCard();
        if (card != null && !card.isEmpty() && card.length() > 4) {
            String typeCard = null;
            String numberCard = null;
            // Only the first character of the first token picks the brand: 5 and 2 map to named
            // brands, any other digit falls to Visa.
            switch (Integer.parseInt(card.split(" ")[0].substring(0, 1))) {
                case 5:
                    typeCard = "MasterCard";
                    break;
                case 2:
                    typeCard = "Мир";
                    break;
                default:
                    typeCard = "Visa";
                    break;
            }

            numberCard = " ****" + card.split(" ")[1];
            // The brand name gets the regular font and the masked tail the semibold one; the span
            // ends are the two part lengths.
            Spannable spannable = new SpannableString(typeCard + numberCard);
            spannable.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(),
                    "open_sans.ttf")), 0, typeCard.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(),
                    "open_sans_semibold.ttf")), typeCard.length(), typeCard.length() + numberCard.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.txtCard.setText(spannable);
        }

        // The first five prices use the mask "е" and the rest "г"; getPrice sets each mask in the
        // RUBSN.otf font.
        mBinding.txtPriceBooked.setText(getPrice(mTrip.getPriceBooked(), "е"));
        mBinding.txtPriceLease.setText(getPrice(mTrip.getPriceLease(), "е"));
        mBinding.txtPriceParking.setText(getPrice(mTrip.getPriceParking(), "е"));
        mBinding.txtPriceMileage.setText(getPrice(mTrip.getPriceMileage(), "е"));
        mBinding.txtPriceWarm.setText(getPrice(mTrip.getPriceWarm(), "е"));
        mBinding.txtPriceCharity.setText(getPrice(mTrip.getPriceCharity(), "г"));
        mBinding.txtPriceFine.setText(getPrice(mTrip.getPriceFine(), "г"));
        mBinding.txtPriceDiscount.setText(getPrice(mTrip.getDiscount(), "г"));
        mBinding.txtPriceBonus.setText(getPrice(mTrip.getBonus(), "г"));
        mBinding.txtPricePay.setText(getPrice(mTrip.getPayCard(), "г"));

        showRating(mTrip.getRating());

        // The fine block appears only for trips with a fine; statusFine 0 shows the unpaid layout,
        // any other value the paid one.
        if (mTrip.isFine()) {
            mBinding.containerFine.setVisibility(View.VISIBLE);
            mBinding.txtRuling.setText(String.format("Постановление: %s", mTrip.getRuling()));
            mBinding.txtArticle.setText(String.format("Статья, %s", mTrip.getArticle()));
            if (mTrip.getStatusFine() == 0) {
                mBinding.txtGibddFine.setText("Неоплаченный штраф гибдд");
                mBinding.txtGibddFine.setTextColor(getResources().getColor(R.color.color_red));

                // The amount is rounded to a whole number and the last character alone is set in
                // RUBSN.otf, so the regular span stops at length minus one.
                String fin = String.format(Locale.getDefault(), "%s%d%s", "Сумма штрафа: ", Math.round(mTrip.getAmountFine()), "И");
                Spannable financeAmount = new SpannableString(fin);
                financeAmount.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(),
                        "open_sans.ttf"), false), 0, fin.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                financeAmount.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(),
                        "RUBSN.otf"), false), fin.length() - 1, fin.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mBinding.txtAmountFine.setText(financeAmount);

                // The discount is offered while dateDiscount is still ahead of now; once it has
                // passed, the date line is hidden and a plain label is shown.
                DateTime dateTime = DateTime.parse(mTrip.getDateDiscount());
                if (Seconds.secondsBetween(DateTime.now(), dateTime).getSeconds() > 0) {
                    mBinding.txtTypePay.setText("К оплате со скидкой");
                    String typePay = "Со скидкой 50% можно оплатить до " + dateTime.toString("dd.MM.yyyy");
                    Spannable typePaySpan = new SpannableString(typePay);
                    // The offsets follow the fixed text: characters 0 to 11 are "Со скидкой ", 11
                    // to 14 are "50%", 14 to 33 run up to the date, and the 10-character date
                    // starts at 33.
                    typePaySpan.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(),
                            "open_sans.ttf"), false), 0, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    typePaySpan.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(),
                            "open_sans_semibold.ttf"), false), 11, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    typePaySpan.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(),
                            "open_sans.ttf"), false), 14, 33, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    typePaySpan.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(),
                            "open_sans_semibold.ttf"), false), 33, 33 + dateTime.toString("dd.MM.yyyy").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    mBinding.txtDateDiscount.setText(typePaySpan);
                } else {
                    mBinding.txtTypePay.setText("К оплате");
                    mBinding.txtDateDiscount.setVisibility(View.GONE);
                }

                // The amount due adds the processing fee to the fine before rounding, e.g. 500.4
                // plus 99.8 rounds to 600.
                String amount = String.valueOf(Math.round(mTrip.getAmountFine() + mTrip.getProcessing()));
                Spannable spannable = new SpannableString(amount + "г");
                spannable.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(),
                        "open_sans_semibold.ttf"), false), 0, amount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(),
                        "RUBSN.otf"), false), amount.length(), amount.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mBinding.txtAmountPay.setText(spannable);

                // The fee is rounded on its own, so it can differ by one from the gap between the
                // two rounded amounts shown above.
                String proc = "в т.ч. за услуги администрирования " + Math.round(mTrip.getProcessing());
                Spannable processingAmount = new SpannableString(proc + "И");
                processingAmount.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(),
                        "open_sans.ttf"), false), 0, proc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                processingAmount.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(),
                        "RUBSN.otf"), false), proc.length(), proc.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mBinding.txtProcessing.setText(processingAmount);
            } else {
                // A paid fine shows only its payment date; every amount and discount view is
                // hidden.
                DateTime dateTime = DateTime.parse(mTrip.getDatePayFine());
                mBinding.txtGibddFine.setTextColor(getResources().getColor(R.color.color_accent));
                mBinding.txtGibddFine.setText(String.format("%s %s", dateTime.toString("dd.MM.yyyy"), "оплачен штраф ГИБДД"));
                mBinding.txtAmountFine.setVisibility(View.GONE);
                mBinding.txtTypePay.setVisibility(View.GONE);
                mBinding.txtAmountPay.setVisibility(View.GONE);
                mBinding.txtProcessing.setVisibility(View.GONE);
                mBinding.txtDateDiscount.setVisibility(View.GONE);
            }

            // The photo id is appended to a fixed image endpoint path; with no id the image view
            // is hidden.
            if (mTrip.getPhotoFine() != null) {
                Glide.with(getActivity())
                        .load(String.format("%s%s%s", "https://web.rental.example/", "image/GetImageMessage/", mTrip.getPhotoFine()))
                        .into(mBinding.imageFine);
            } else {
                mBinding.imageFine.setVisibility(View.GONE);
            }
        } else {
            mBinding.containerFine.setVisibility(View.GONE);
        }

        // Delaying getMapAsync by 400 ms lets the card show first; mRunnable is cancelled in
        // onDestroyView if the view goes away sooner.
        mHandler.postDelayed(mRunnable, 400);
    }

    /**
     * Starting from the first star, each half point below 5 turns one more star half and then
     * empty; 4.7 halves the first star and 3.2 empties the first two. A rating of 5 or more
     * changes nothing, keeping the layout's images.
     */
    private void showRating(double rating) {
        if (rating >= 4.5 && rating < 5) {
            mBinding.firstStar.setImageResource(R.drawable.half_star);
        } else if (rating >= 4.0 && rating < 4.5) {
            mBinding.firstStar.setImageResource(R.drawable.star_empty);
        } else if (rating >= 3.5 && rating < 4.0) {
            mBinding.firstStar.setImageResource(R.drawable.star_empty);
            mBinding.secondStar.setImageResource(R.drawable.half_star);
        } else if (rating >= 3.0 && rating < 3.5) {
            mBinding.firstStar.setImageResource(R.drawable.star_empty);
            mBinding.secondStar.setImageResource(R.drawable.star_empty);
        } else if (rating >= 2.5 && rating < 3.0) {
            mBinding.firstStar.setImageResource(R.drawable.star_empty);
            mBinding.secondStar.setImageResource(R.drawable.star_empty);
            mBinding.thirdStar.setImageResource(R.drawable.half_star);
        } else if (rating >= 2.0 && rating < 2.5) {
            mBinding.firstStar.setImageResource(R.drawable.star_empty);
            mBinding.secondStar.setImageResource(R.drawable.star_empty);
            mBinding.thirdStar.setImageResource(R.drawable.star_empty);
        } else if (rating >= 1.5 && rating < 2.0) {
            mBinding.firstStar.setImageResource(R.drawable.star_empty);
            mBinding.secondStar.setImageResource(R.drawable.star_empty);
            mBinding.thirdStar.setImageResource(R.drawable.star_empty);
            mBinding.fourthStar.setImageResource(R.drawable.half_star);
        } else if (rating >= 1.0 && rating < 1.5) {
            mBinding.firstStar.setImageResource(R.drawable.star_empty);
            mBinding.secondStar.setImageResource(R.drawable.star_empty);
            mBinding.thirdStar.setImageResource(R.drawable.star_empty);
            mBinding.fourthStar.setImageResource(R.drawable.star_empty);
        } else if (rating < 1.0) {
            mBinding.firstStar.setImageResource(R.drawable.star_empty);
            mBinding.secondStar.setImageResource(R.drawable.star_empty);
            mBinding.thirdStar.setImageResource(R.drawable.star_empty);
            mBinding.fourthStar.setImageResource(R.drawable.star_empty);
            mBinding.fifthStar.setImageResource(R.drawable.star_empty);
        }
    }

    /**
     * Parses an ISO date string, moves it into the device time zone and prints it as "dd.MM.yyyy
     * HH:mm".
     */
    private String getDate(String date) {
        DateTimeFormatter fmt = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm");
        return DateTime.parse(date).toDateTime(DateTimeZone.getDefault()).toString(fmt);
    }

    /**
     * Returns the formatted price in semibold followed by the mask in RUBSN.otf; the second span
     * covers exactly the mask's length.
     */
    private Spannable getPrice(double price, String mask) {
        String p = TextHelper.getStringFormat(price, 2, true);
        Spannable spannable = new SpannableString(p + mask);
        spannable.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(),
                "open_sans_semibold.ttf")), 0, p.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(),
                "RUBSN.otf")), p.length(), p.length() + mask.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Runs once, posted from initView; getMapAsync then calls onMapReady.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mBinding.map.getMapAsync(TripController.this);
        }
    };

    /**
     * Sets up the map, then loads the style asynchronously; the track request waits inside the
     * style callback so the icon names exist before showRoute uses them.
     */
    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        mMap = mapboxMap;
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setLogoMargins(Util.dpToPx(10), 0, 0, Util.dpToPx(25));
        mMap.getUiSettings().setAttributionEnabled(false);

        // Zoom is kept between 4.5 and 15, which also caps how far the bounds animation can zoom
        // in on a short track.
        mMap.setMinZoomPreference(4.5);
        mMap.setMaxZoomPreference(15);
        mBinding.map.onResume();

        // Skips the style load when the controller is no longer attached to an activity.
        if (getActivity() != null) {
            mMap.setStyle(new Style.Builder().fromUri("mapbox://styles/YOUR_MAPBOX_USER/YOUR_STYLE_ID"), style -> {
                mStyleMap = style;
                // Each image is registered under the exact name that showRoute later passes to
                // withIconImage.
                mStyleMap.addImage("attention_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(
                        getResources().getDrawable(R.drawable.attention_icon))), false);
                mStyleMap.addImage("ic_start_marker", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(
                        getResources().getDrawable(R.drawable.ic_start_marker))), false);
                mStyleMap.addImage("ic_finish_marker", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(
                        getResources().getDrawable(R.drawable.ic_finish_marker))), false);
                mPresenter.getTrek(mTrip.getOrderId());
            });
        }

        // Added after the style request, so the return-to-route behaviour works even while the
        // style is still loading.
        mMap.addOnCameraIdleListener(this);
        mMap.addOnCameraMoveListener(this);
    }

    /**
     * Returns the great-circle midpoint of two points in degrees. Start (0, 0) and end (0, 90)
     * give dLon = π/2, Bx = 0, By = 1, lat3 = atan2(0, √2) = 0 and lon3 = atan2(1, 1) = 45°, so
     * the result is (0, 45).
     */
    private LatLng getCenterLine(double latitudeStart, double longitudeStart, double latitudeEnd, double longitudeEnd) {
        double dLon = degreeToRadian(longitudeEnd - longitudeStart);

        //convert to radians
        double leastLat = degreeToRadian(latitudeStart);
        double leastLong = degreeToRadian(longitudeStart);
        double maxLat = degreeToRadian(latitudeEnd);

        double Bx = Math.cos(maxLat) * Math.cos(dLon);
        double By = Math.cos(maxLat) * Math.sin(dLon);
        double lat3 = Math.atan2(Math.sin(leastLat) + Math.sin(maxLat), Math.sqrt((Math.cos(leastLat) + Bx)
                * (Math.cos(leastLat) + Bx) + By * By));
        double lon3 = leastLong + Math.atan2(By, Math.cos(leastLat) + Bx);

        return new LatLng(radianToDegree(lat3), radianToDegree(lon3));
    }

    /**
     * Each time the camera settles after the user moved it, a return is scheduled 3 s later; the
     * idle that ends mMoveRunnable's own animation sees isEnd false, schedules nothing and re-arms
     * the flag.
     */
    @Override
    public void onCameraIdle() {
        if (isEnd) {
            mHandler.postDelayed(mMoveRunnable, 3000);
        }
        isEnd = true;
    }

    /**
     * Any movement, by the user or by an animation, cancels a pending return, so the 3 s count
     * restarts from the last idle.
     */
    @Override
    public void onCameraMove() {
        mHandler.removeCallbacks(mMoveRunnable);
    }

    private Runnable mMoveRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared before animating so that the idle at the end of this animation does not post
            // the runnable again.
            isEnd = false;
            // Frames the whole track when there is one with bounds, otherwise centres on the
            // single stored point; with neither it does nothing.
            if (isExitTreck && mBounds != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(mBounds, 100));
            } else if (mPositionMarker != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLng(mPositionMarker));
            }
        }
    };


    void onClickBack() {
        getRouter().popCurrentController();
    }


    @Override
    public void initDagger() {
        mComponent = DaggerTripComponent.builder()
                .tripModule(new TripModule(this))
                .build();
        mComponent.inject(this);
    }

    @Override
    public TripComponent getComponent() {
        // Null until initDagger has run in onCreateView.
        return mComponent;
    }

    /**
     * Draws the track and places the camera, then fades out the loading image. It creates new line
     * and symbol managers on each call, so mMap and mStyleMap must already be set.
     */
    @Override
    public void showRoute(List<TrekDto> routePoints) {
        LineManager lineManager = new LineManager(mBinding.map, mMap, mStyleMap, "line_manager");
        lineManager.setLineCap("round");

        SymbolManager symbolManager = new SymbolManager(mBinding.map, mMap, mStyleMap, "symbol_manager");
        symbolManager.setIconAllowOverlap(true);
        symbolManager.setTextIgnorePlacement(true);
        symbolManager.setIconIgnorePlacement(true);

        List<LatLng> lngs = new ArrayList<>();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // An empty or missing track switches to the no-track branch and also changes how
        // mMoveRunnable recentres.
        if (routePoints == null || routePoints.size() == 0) {
            isExitTreck = false;
        }

        if (isExitTreck) {
            List<List<LatLng>> resultSpeed = new ArrayList<>();
            List<LatLng> routeSpeed = new ArrayList<>();

            // First pass collects every point for the markers and the camera bounds.
            for (int i = 0; i < routePoints.size(); i++) {
                lngs.add(new LatLng(routePoints.get(i).Lat, routePoints.get(i).Lng));
                builder.include(new LatLng(routePoints.get(i).Lat, routePoints.get(i).Lng));
            }

            int color = 0;
            double oldSpeed = 0;
            // the index advances inside the body, once per segment
            for (int i = 0; i < routePoints.size(); ) {
                double speed = routePoints.get(i).getSpeed();
                // Each segment from point i to i + 1 takes the colour of point i: 70 or less is
                // the primary colour, above 70 up to 90 is orange, above 90 is red.
                if (speed <= 70) {
                    color = getResources().getColor(R.color.color_primary);
                    // A point at 90 or below right after a red point closes the current red run;
                    // speeds [60, 95, 100, 80] make the run of points 1 and 2 and one attention
                    // icon.
                    if (oldSpeed > 90) {
                        if (routeSpeed.size() > 0) {
                            resultSpeed.add(routeSpeed);
                            routeSpeed = new ArrayList<>();
                        }
                    }
                } else if (speed > 70 && speed <= 90) {
                    color = getResources().getColor(R.color.orange_route);
                    if (oldSpeed > 90) {
                        if (routeSpeed.size() > 0) {
                            resultSpeed.add(routeSpeed);
                            routeSpeed = new ArrayList<>();
                        }
                    }
                } else {
                    color = getResources().getColor(R.color.red_route);
                    // Only red points enter routeSpeed, so each finished run holds consecutive
                    // points above 90.
                    routeSpeed.add(new LatLng(routePoints.get(i).getLat(), routePoints.get(i).getLng()));
                }

                List<LatLng> lines = new ArrayList<>();

                lines.add(new LatLng(routePoints.get(i).getLat(), routePoints.get(i).getLng()));
                // The index moves here so the same point starts the next segment, joining the
                // coloured pieces without gaps.
                i++;
                if (i < routePoints.size()) {
                    lines.add(new LatLng(routePoints.get(i).getLat(), routePoints.get(i).getLng()));
                }

                lineManager.create(new LineOptions()
                        .withLineWidth(3f)
                        .withLineColor(com.mapbox.mapboxsdk.utils.ColorUtils.colorToRgbaString(color))
                        .withLatLngs(lines));
                oldSpeed = speed;
            }

            // Each closed red run gets one attention icon at the midpoint of its first and last
            // point.
            for (List<LatLng> latLngs : resultSpeed) {
                LatLng centerPoint = getCenterLine(latLngs.get(0).getLatitude(), latLngs.get(0).getLongitude(),
                        latLngs.get(latLngs.size() - 1).getLatitude(), latLngs.get(latLngs.size() - 1).getLongitude());
                symbolManager.create(new SymbolOptions()
                        .withLatLng(centerPoint)
                        .withIconImage("attention_icon"));
            }

            symbolManager.create(new SymbolOptions()
                    .withLatLng(lngs.get(0))
                    .withIconImage("ic_start_marker"));

            symbolManager.create(new SymbolOptions()
                    .withLatLng(lngs.get(lngs.size() - 1))
                    .withIconImage("ic_finish_marker"));

            // Bounds need at least two distinct points, so a single-point track moves straight to
            // that point instead.
            if (lngs.size() > 1) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
                mBounds = builder.build();
            } else {
                mMap.moveCamera(CameraUpdateFactory.newLatLng(lngs.get(0)));
                mPositionMarker = lngs.get(0);
            }
        } else {
            // With no track, a single start marker goes on the trip's own coordinates.
            LatLng latLng = new LatLng(mTrip.getLat(), mTrip.getLng());
            symbolManager.create(new SymbolOptions()
                    .withLatLng(latLng)
                    .withIconImage("ic_start_marker"));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            mPositionMarker = latLng;
        }

        // The fade is registered on rootContainer before hiding the loading image so the change is
        // animated over 300 ms.
        TransitionSet set = new TransitionSet()
                .setDuration(300)
                .addTransition(new Fade());
        TransitionManager.beginDelayedTransition(mBinding.rootContainer, set);

        mBinding.loadImage.setVisibility(View.GONE);
    }

    /**
     * Serialises the chat data to JSON with Moshi under the key "ChatData" for ChatController to
     * read.
     */
    public void openChatController(DataChatDto.DataChat data) {
        String json = new Moshi.Builder().build().adapter(DataChatDto.DataChat.class).toJson(data);
        Bundle args = new Bundle();
        args.putString("ChatData", json);

        // setRoot replaces the whole back stack, so Back from the chat does not return to this
        // trip.
        getRouter().setRoot(RouterTransaction.with(new ChatController(args))
                .pushChangeHandler(new FadeChangeHandler()));
    }


    /**
     * 180 degrees gives π; radianToDegree below is its inverse.
     */
    private double degreeToRadian(double degree) {
        return degree * Math.PI / 180;
    }

    private double radianToDegree(double radian) {
        return radian * (180 / Math.PI);
    }
}
