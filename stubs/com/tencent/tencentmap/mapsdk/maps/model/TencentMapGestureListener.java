// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk), whose native
// renderer does not load on a JVM host. Map gesture callbacks.
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Gestures on the map (screen coordinates), and onMapStable once the camera has settled.
 */
public interface TencentMapGestureListener {

    boolean onDoubleTap(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onFling(float velocityX, float velocityY);

    boolean onScroll(float distanceX, float distanceY);

    boolean onLongPress(float x, float y);

    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    void onMapStable();
}
