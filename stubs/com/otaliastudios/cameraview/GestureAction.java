// Stand-in for CameraView 1.x's GestureAction (com.otaliastudios.cameraview): the 1.x API is not served by any registry.
package com.otaliastudios.cameraview;

public enum GestureAction {
    ZOOM
}
