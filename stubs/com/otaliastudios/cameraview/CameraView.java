// Stand-in for CameraView 1.x (com.otaliastudios.cameraview): the 1.x API is not served by any registry, and this
// host has no camera. It acts as a device whose camera gives a plain picture of one colour.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class CameraView extends FrameLayout {

    private final List<CameraListener> mListeners = new ArrayList<>();
    private final Map<Gesture, GestureAction> mGestures = new EnumMap<>(Gesture.class);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mStarted;
    private Facing mFacing = Facing.BACK;
    private Flash mFlash = Flash.OFF;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void addCameraListener(CameraListener listener) {
        mListeners.add(listener);
    }

    public void mapGesture(Gesture gesture, GestureAction action) {
        mGestures.put(gesture, action);
    }

    public void setFlash(Flash flash) {
        mFlash = flash;
    }

    public Facing getFacing() {
        return mFacing;
    }

    public Facing toggleFacing() {
        mFacing = mFacing == Facing.BACK ? Facing.FRONT : Facing.BACK;
        return mFacing;
    }

    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }

    public void destroy() {
        stop();
        mListeners.clear();
    }

    /** Takes a picture while the camera is open; the JPEG reaches the listeners on the main looper. */
    public void capturePicture() {
        if (!mStarted) return;
        mHandler.post(() -> {
            int width = getWidth() > 0 ? getWidth() : 640;
            int height = getHeight() > 0 ? getHeight() : 480;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(mFacing == Facing.FRONT ? Color.rgb(200, 170, 150) : Color.rgb(120, 130, 140));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            bitmap.recycle();
            byte[] jpeg = out.toByteArray();
            for (CameraListener listener : new ArrayList<>(mListeners)) listener.onPictureTaken(jpeg);
        });
    }
}
