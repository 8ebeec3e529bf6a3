// Stand-in for the Tencent search SDK (com.tencent.lbssearch, shipped in the native map SDK).
// Answer of a reverse geocode.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * The address of a point and, when asked for, the places around it nearest first.
 */
public class Geo2AddressResultObject extends BaseObject {

    public ReverseAddressResult result;

    /** The body of the answer. */
    public static class ReverseAddressResult {
        public LatLng location;
        public String address;
        public List<Poi> pois;
    }
}
