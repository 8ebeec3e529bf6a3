// Stand-in for the Tencent search SDK (com.tencent.lbssearch, shipped in the native map SDK and
// answered by Tencent's web service). Answers from the place list of LocalPlaces; results reach
// the listener on the main looper.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.Poi;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Reverse geocoding and keyword suggestions.
 */
public class TencentSearch {

    /**
     * Each query reads the cached place list, builds its answer on the calling thread and posts
     * success or failure to the main looper, so even a caller on the main thread gets the answer
     * only after the call returns.
     */
    private static final int HTTP_OK = 200;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context goes unused: no request is sent, unlike the SDK, which sends each query to
     * Tencent's web service.
     */
    public TencentSearch(Context context) {
    }

    /**
     * The nearest place's address for the point and, with getPoi(true), the places within the
     * radius nearest first, paged.
     */
    public void geo2address(Geo2AddressParam param, HttpResponseListener<BaseObject> listener) {
        List<LocalPlaces.Place> places;
        try {
            places = LocalPlaces.all();
        } catch (IOException e) {
            fail(listener, e);
            return;
        }
        LatLng at = param.getLocation();
        List<Poi> near = new ArrayList<>();
        Poi nearest = null;
        for (LocalPlaces.Place place : places) {
            Poi poi = new Poi();
            poi.id = place.id;
            poi.title = place.title;
            poi.address = place.address;
            poi.category = place.category;
            poi.latLng = new LatLng(place.lat, place.lng);
            poi._distance = (float) LocalPlaces.distance(at.getLatitude(), at.getLongitude(), place.lat, place.lng);
            if (nearest == null || poi._distance < nearest._distance) {
                nearest = poi;
            }
            if (poi._distance <= param.getPoiOptions().getRadius()) {
                near.add(poi);
            }
        }
        near.sort(Comparator.comparingDouble(p -> p._distance));
        Geo2AddressResultObject result = new Geo2AddressResultObject();
        // Status is always 0 and the code always 200 here, while the SDK passes on what the
        // service answers.
        result.status = 0;
        result.message = "query ok";
        result.result = new Geo2AddressResultObject.ReverseAddressResult();
        result.result.location = at;
        result.result.address = nearest == null ? "" : nearest.address;
        if (param.isGetPoi()) {
            int size = Math.max(1, param.getPoiOptions().getPageSize());
            int from = Math.max(0, (param.getPoiOptions().getPageIndex() - 1) * size);
            result.result.pois = new ArrayList<>(near.subList(Math.min(from, near.size()), Math.min(from + size, near.size())));
        }
        mainHandler.post(() -> listener.onSuccess(HTTP_OK, result));
    }

    /**
     * The places whose title or address contains the keyword; with regionFix, only those in the
     * region's city.
     */
    public void suggestion(SuggestionParam param, HttpResponseListener<BaseObject> listener) {
        List<LocalPlaces.Place> places;
        try {
            places = LocalPlaces.all();
        } catch (IOException e) {
            fail(listener, e);
            return;
        }
        String keyword = param.getKeyword() == null ? "" : param.getKeyword().trim().toLowerCase();
        String region = param.getRegion();
        List<SuggestionResultObject.SuggestionData> data = new ArrayList<>();
        for (LocalPlaces.Place place : places) {
            if (keyword.isEmpty() || !(place.title.toLowerCase().contains(keyword) || place.address.toLowerCase().contains(keyword))) {
                continue;
            }
            if (param.isRegionFix() && region != null && !region.isEmpty()
                    && !(place.city.contains(region) || region.contains(place.city))) {
                continue;
            }
            SuggestionResultObject.SuggestionData item = new SuggestionResultObject.SuggestionData();
            item.id = place.id;
            item.title = place.title;
            item.address = place.address;
            item.province = place.province;
            item.city = place.city;
            item.district = place.district;
            item.latLng = new LatLng(place.lat, place.lng);
            data.add(item);
        }
        SuggestionResultObject result = new SuggestionResultObject();
        result.status = 0;
        result.message = "query ok";
        result.count = data.size();
        result.data = data;
        mainHandler.post(() -> listener.onSuccess(HTTP_OK, result));
    }

    private void fail(HttpResponseListener<BaseObject> listener, IOException e) {
        mainHandler.post(() -> listener.onFailure(-1, "place data unavailable: " + e.getMessage(), e));
    }
}
