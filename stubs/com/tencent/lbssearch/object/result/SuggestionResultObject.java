// Stand-in for the Tencent search SDK (com.tencent.lbssearch, shipped in the native map SDK).
// Answer of a keyword suggestion.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * The places whose title or address matches the keyword.
 */
public class SuggestionResultObject extends BaseObject {

    public int count;
    public List<SuggestionData> data;

    /** One suggested place. */
    public static class SuggestionData {
        public String id;
        public String title;
        public String address;
        public String province;
        public String city;
        public String district;
        public LatLng latLng;
        public float _distance;
    }
}
