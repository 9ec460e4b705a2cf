/*
 * Turns accelerometer and magnetometer readings into a compass heading for one listener. Each
 * reading is smoothed by a low-pass filter into a per-sensor array. After each update the two
 * arrays are combined into a rotation matrix, the azimuth is taken out and converted to degrees
 * from 0 up to 360, then passed on as an int with pitch and roll set to 0. Pair startListening
 * with stopListening; isExistSensor tells whether both sensors exist, because a missing sensor is
 * simply never registered.
 */
package ru.melvono.cars7.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class Orientation implements SensorEventListener {

    // low pass filter coefficient
    private static final float ALPHA = 0.5f;

    private final SensorManager mSensorManager;
    private Sensor mSensorAccelerometer;
    private Sensor mSensorMagnetometer;

    private float[] mAccelerometerData = new float[3];
    private float[] mMagnetometerData = new float[3];
    /**
     * Nine floats hold the 3x3 rotation matrix written by getRotationMatrix.
     */
    private float[] mR = new float[9];
    /**
     * Receives azimuth, pitch and roll in radians; only index 0 is read.
     */
    private float[] mOrientation = new float[3];

    private Listener mListener;

    private int mLastAccuracy;


    /**
     * Public Interface
     */
    public interface Listener {
        void onOrientationChanged(int azimuthFrom, int pitchFrom, int rollFrom);
    }

    public Orientation(Activity a) {
        mSensorManager = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            mSensorAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorMagnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }
    }

    /**
     * Start listening for OrientationData events
     *
     * @param listener
     */
    public void startListening(Listener listener) {
        // Passing the same listener again returns early, so the sensors are not registered twice.
        if (mListener == listener) {
            return;
        }

        mListener = listener;
        if (mSensorAccelerometer != null)
            mSensorManager.registerListener(this, mSensorAccelerometer, SensorManager.SENSOR_DELAY_UI);
        if (mSensorMagnetometer != null)
            mSensorManager.registerListener(this, mSensorMagnetometer, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Stop listening for OrientationData events
     */
    public void stopListening() {
        // Unregisters this object from every sensor in one call and drops the listener, so no more
        // headings are reported.
        mSensorManager.unregisterListener(this);
        mListener = null;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

        if (mLastAccuracy != accuracy) {
            mLastAccuracy = accuracy;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        switch (event.sensor.getType()) {
            case Sensor.TYPE_MAGNETIC_FIELD:
                // The event's values are cloned before filtering because the filter writes into
                // its stored array and keeps that array across events.
                mMagnetometerData = applyLowPassFilter(event.values.clone(), mMagnetometerData);
                break;
            case Sensor.TYPE_ACCELEROMETER:
                mAccelerometerData = applyLowPassFilter(event.values.clone(), mAccelerometerData);
                break;

            default:
                return;
        }

        float azimuthFrom = 0;

        if (mMagnetometerData != null && mAccelerometerData != null) {
            // getRotationMatrix returns false when the readings cannot form a valid matrix, for
            // example in free fall. The update is then dropped and no heading is reported.
            if (!SensorManager.getRotationMatrix(mR, null, mAccelerometerData, mMagnetometerData)) {
                return;
            }
            SensorManager.getOrientation(mR, mOrientation);
            // getOrientation gives azimuth in radians from -pi to pi. Adding 360 degrees and
            // taking the remainder maps it to 0 up to 360, so -90 becomes 270 and 45 stays 45.
            azimuthFrom = (float) (Math.toDegrees(mOrientation[0]) + 360) % 360;
            if (mListener != null) {
                mListener.onOrientationChanged((int) azimuthFrom, 0, 0);
            }
        }
    }

    /**
     * Simple low-pass filter
     *
     * @param input  new data
     * @param output old data
     * @return result
     */
    private float[] applyLowPassFilter(float[] input, float[] output) {
        if (output == null) {
            return input;
        }
        for (int i = 0; i < input.length; i++) {
            // With ALPHA at 0.5 each value moves halfway toward the new reading. The arrays start
            // at zero, so a steady reading of 9.8 gives 4.9, then 7.35, then 8.575.
            output[i] = output[i] + ALPHA * (input[i] - output[i]);
        }
        return output;
    }

    public boolean isExistSensor(){
        if (mSensorAccelerometer == null || mSensorMagnetometer == null) {
            return false;
        } else {
            return true;
        }
    }

}
