/*
 * Lazily created singleton that starts a single GCJ-02 location request per initLocation call. The
 * Tencent SDK answers once on the main looper: a good fix goes to the listener and a failure is
 * only logged.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * One-shot location through the Tencent location SDK: each initLocation asks for a single fresh
 * fix and hands it to its callback on the main thread. A failed fix calls nothing back.
 */
public class LocationHelper {

    private static final String TAG = "LocationHelper";

    /**
     * volatile lets the double-checked lock in getInstange see a fully built instance from other
     * threads.
     */
    private static volatile LocationHelper instance;

    /** Receives the location fix. */
    public interface OnLocationListener {
        void onLocation(TencentLocation location);
    }

    private LocationHelper() {
    }

    public static LocationHelper getInstange() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    public void initLocation(OnLocationListener listener) {
        TencentLocationManager.setUserAgreePrivacy(true);
        TencentLocationManager manager = TencentLocationManager.getInstance(Utils.getApp());
        // Coordinates come in GCJ-02, the system the Tencent map and MapNavigator's route links
        // use.
        manager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        TencentLocationRequest request = TencentLocationRequest.create();
        manager.requestSingleFreshLocation(request, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                // Both a zero error code and a non-null location are needed. Anything else goes,
                // with its error and reason, only to the log, so the listener may never be called.
                if (error == TencentLocation.ERROR_OK && location != null) {
                    listener.onLocation(location);
                } else {
                    Log.w(TAG, "location failed: " + error + " " + reason);
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        }, Looper.getMainLooper());
    }
}
