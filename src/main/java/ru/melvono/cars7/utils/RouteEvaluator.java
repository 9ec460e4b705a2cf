/*
 * Animator evaluator that moves a LatLng in a straight line by interpolating latitude and
 * longitude separately.
 */
package ru.melvono.cars7.utils;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

public class RouteEvaluator implements TypeEvaluator<LatLng> {

    @Override
    public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {

        // Example: fraction 0.5 from (10, 20) to (20, 40) gives (15, 30).
        final double lat = (startValue.latitude + ((endValue.latitude - startValue.latitude) * fraction));
        final double lng = (startValue.longitude + ((endValue.longitude - startValue.longitude) * fraction));
        return new LatLng(lat, lng);
    }

}
