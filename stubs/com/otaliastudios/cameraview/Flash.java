// Stand-in for CameraView 1.x's Flash (com.otaliastudios.cameraview): the 1.x API is not served by any registry.
package com.otaliastudios.cameraview;

public enum Flash {
    OFF, ON, AUTO
}
