// Stand-in for the Tencent search SDK (com.tencent.lbssearch, shipped in the native map SDK).
// A place near a reverse-geocoded point.
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * A nearby place with its distance in metres from the queried point.
 */
public class Poi {

    public String id;
    public String title;
    public String address;
    public String category;
    public LatLng latLng;
    public float _distance;
}
