/*
 * Moves and turns a Mapbox symbol from its last known position and bearing to a new one over 700
 * ms. The start state is kept per instance between calls, and clear resets it.
 */
package ru.melvono.cars7.utils.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import ru.melvono.cars7.utils.interfaces.LatLngInterpolator;

public class AnimatorMarker {
    private LatLng mCurrentPosition;
    private float mBearing = -1;

    public void animateMove(final LatLng finalPos, final float bearingD, Symbol symbol, SymbolManager symbolManager) {
        // With no stored position the start equals the target, so the first call places the symbol
        // without visible travel.
        if (mCurrentPosition == null)
            mCurrentPosition = finalPos;

        final LatLng startPosition = mCurrentPosition;
        if (mBearing == -1)
            mBearing = bearingD;
        final float startBearing = mBearing;

        final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.LinearFixed();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(700);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            float v = animation.getAnimatedFraction();
            LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, finalPos);
            symbol.setIconRotate(computeRotation(v, startBearing, bearingD));
            symbol.setLatLng(newPosition);
            symbolManager.update(symbol);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Stored state advances only when an animation ends, so a call made mid-animation
                // starts from the last completed target.
                mCurrentPosition = finalPos;
                mBearing = bearingD;
            }
        });
        valueAnimator.start();
    }

    public void clear() {
        mCurrentPosition = null;
        mBearing = -1;
    }

    /**
     * Turns the shorter way round. Start 350 and end 10 give a 20° clockwise turn, returning 0 at
     * fraction 0.5, while start 10 and end 350 give −20°. The calculation assumes bearings within
     * 0–360.
     */
    public static float computeRotation(float fraction, float start, float end) {
        float normalizeEnd = end - start; // rotate start to 0
        float normalizedEndAbs = (normalizeEnd + 360) % 360;

        float direction = (normalizedEndAbs > 180) ? -1 : 1; // -1 = anticlockwise, 1 = clockwise
        float rotation;
        if (direction > 0) rotation = normalizedEndAbs;
        else rotation = normalizedEndAbs - 360;

        float result = fraction * rotation + start;
        return (result + 360) % 360;
    }
}
