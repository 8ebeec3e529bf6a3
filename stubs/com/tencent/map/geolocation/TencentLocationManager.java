// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), whose native part does
// not load on a JVM host. The device position is a setting: the system properties
// mall.location.lat / mall.location.lng (default 22.543 / 114.058), read at each fix. Fixes
// arrive asynchronously on the requested looper with error 0.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.LocalPlaces;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Delivers location fixes to listeners, once or at the request's interval.
 */
public final class TencentLocationManager {

    public static final int COORDINATE_TYPE_WGS84 = 0;
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    /** Places farther than this from the position give no city. */
    private static final double CITY_RADIUS_M = 50000;

    private static TencentLocationManager instance;

    private final Context appContext;
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();
    private int coordinateType = COORDINATE_TYPE_GCJ02;

    private TencentLocationManager(Context appContext) {
        this.appContext = appContext;
    }

    /** The manager of the application the context belongs to. */
    public static synchronized TencentLocationManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new TencentLocationManager(app);
        }
        return instance;
    }

    /** The privacy consent the SDK asks for; the stand-in collects no data either way. */
    public static void setUserAgreePrivacy(boolean agree) {
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        return requestLocationUpdates(request, listener, Looper.myLooper());
    }

    /** Continuous fixes: the first right away, then one per request interval until removeUpdates. */
    public synchronized int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener,
                                                   Looper looper) {
        removeUpdates(listener);
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        final long interval = Math.max(1000, request.getInterval());
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                synchronized (TencentLocationManager.this) {
                    if (updates.get(listener) != this) {
                        return;
                    }
                    handler.postDelayed(this, interval);
                }
                listener.onLocationChanged(currentFix(), TencentLocation.ERROR_OK, "OK");
            }
        };
        updates.put(listener, tick);
        handler.post(tick);
        return 0;
    }

    /** One fix, delivered once. */
    public int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener,
                                          Looper looper) {
        new Handler(looper != null ? looper : Looper.getMainLooper())
                .post(() -> listener.onLocationChanged(currentFix(), TencentLocation.ERROR_OK, "OK"));
        return 0;
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        updates.remove(listener);
    }

    private static TencentLocation currentFix() {
        final double lat = Double.parseDouble(System.getProperty("mall.location.lat", "22.543"));
        final double lng = Double.parseDouble(System.getProperty("mall.location.lng", "114.058"));
        String city = "";
        try {
            double best = CITY_RADIUS_M;
            for (LocalPlaces.Place place : LocalPlaces.all()) {
                double d = LocalPlaces.distance(lat, lng, place.lat, place.lng);
                if (d <= best) {
                    best = d;
                    city = place.city;
                }
            }
        } catch (IOException e) {
            city = "";
        }
        final String fixCity = city;
        return new TencentLocation() {
            @Override
            public double getLatitude() {
                return lat;
            }

            @Override
            public double getLongitude() {
                return lng;
            }

            @Override
            public float getAccuracy() {
                return 30f;
            }

            @Override
            public String getProvider() {
                return "gps";
            }

            @Override
            public String getCity() {
                return fixCity;
            }
        };
    }
}
