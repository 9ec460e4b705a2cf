// Stand-in for CameraView 1.x's CameraListener (com.otaliastudios.cameraview): the 1.x API is not served by any registry.
package com.otaliastudios.cameraview;

public abstract class CameraListener {

    /** Gets the JPEG bytes of a picture taken with {@link CameraView#capturePicture()}. */
    public void onPictureTaken(byte[] jpeg) {
    }
}
