// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk), whose native
// renderer does not load on a JVM host. How the my-location layer follows fixes.
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * My-location mode; the default, LOCATION_TYPE_LOCATION_ROTATE, moves the camera to every fix.
 */
public class MyLocationStyle {

    public static final int LOCATION_TYPE_LOCATION_ROTATE = 0;
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 1;
    public static final int LOCATION_TYPE_FOLLOW_NO_CENTER = 2;
    public static final int LOCATION_TYPE_MAP_ROTATE_NO_CENTER = 3;

    private int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
