package ru.melvono.cars7.utils.helpers;

import android.location.Location;

/**
 * Single-variance Kalman filter for latitude and longitude, with accuracy in metres.
 */
public class KalmanLatLong {

    private double mMetresPerSecond;
    private long mTimeStampMilliseconds;
    private double mLat;
    private double mLng;
    private double mVaraiance; // P matrix. Negative means object uninitialised. NB: units irrelevant, as long as same units used throughout

    /**
     * Larger speeds add more uncertainty per millisecond, so the filter follows new fixes faster.
     */
    public KalmanLatLong(double metresPerSecond) {
        mMetresPerSecond = metresPerSecond;
        mVaraiance = -1;
    }

    /**
     * Replaces the whole state and discards earlier history.
     */
    public void setState(double lat, double lng, double accuracy, long timeStampMilliseconds) {
        mLat = lat;
        mLng = lng;
        mVaraiance = accuracy * accuracy;
        mTimeStampMilliseconds = timeStampMilliseconds;
    }

    private void filter(double lat, double lng, double accuracy, long timeStampMilliseconds) {
        // Q small when trusting sensor more q metres per second, Q = metresPerSecond^2
        if (accuracy < 1) accuracy = 1;
        if (mVaraiance < 0) {
            // if variance < 0, object is unitialised, so initialise with current values
            mTimeStampMilliseconds = timeStampMilliseconds;
            mLat = lat;
            mLng = lng;
            mVaraiance = accuracy * accuracy;
            return;
        } else {
            // else apply Kalman filter methodology
            long duration = timeStampMilliseconds - mTimeStampMilliseconds;
            // Equal or older timestamps add no uncertainty and keep the newer stored time.
            if (duration > 0) {
                // time has moved on, so the uncertainty in the current position increases (Q)
                mVaraiance += duration * mMetresPerSecond * mMetresPerSecond / 1000;
                mTimeStampMilliseconds = timeStampMilliseconds;
            }
        }

        // Covariance matrix update K = (PH')(HPH' + R)^-1
        // H = [1 0; 0 1]
        // R = (accuracy^2 0; 0 accuracy^2)
        double k = mVaraiance / (mVaraiance + accuracy * accuracy);

        mLat += k * (lat - mLat);
        mLng += k * (lng - mLng);
        mVaraiance = (1 - k) * mVaraiance;
    }

    /**
     * Modifies and returns the same Location. Its time becomes the filter's latest timestamp, not
     * necessarily the fix's own time.
     */
    public Location filterGps(Location sensor) {
        filter(sensor.getLatitude(), sensor.getLongitude(), sensor.getAccuracy(), sensor.getTime());
        sensor.setLatitude(mLat);
        sensor.setLongitude(mLng);
        sensor.setTime(mTimeStampMilliseconds);
        sensor.setAccuracy((float) Math.sqrt(mVaraiance));
        return sensor;
    }

}
