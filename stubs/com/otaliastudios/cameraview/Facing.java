// Stand-in for CameraView 1.x's Facing (com.otaliastudios.cameraview): the 1.x API is not served by any registry.
package com.otaliastudios.cameraview;

public enum Facing {
    BACK, FRONT
}
