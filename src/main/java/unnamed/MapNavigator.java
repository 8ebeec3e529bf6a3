/*
 * Static helpers that check for the three map apps by package name and open a driving route to a
 * point in one of them. Each open method builds that app's own URI from the coordinates, a
 * URI-encoded place name and this app's package as the source. start then sends the URI to that
 * one package.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * Tells which map apps (Baidu, Gaode, Tencent) are installed and starts one of them with a driving
 * route to a point (GCJ-02 coordinates, as the Tencent map gives them).
 */
public class MapNavigator {

    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String TENCENT_PACKAGE = "com.tencent.map";

    public static boolean haveBaiduMap(Context context) {
        return isInstalled(context, BAIDU_PACKAGE);
    }

    public static boolean haveGaodeMap(Context context) {
        return isInstalled(context, GAODE_PACKAGE);
    }

    public static boolean haveTencentMap(Context context) {
        return isInstalled(context, TENCENT_PACKAGE);
    }

    /** True when none of the three map apps is installed. */
    public static boolean isNoMap(Context context) {
        return !haveBaiduMap(context) && !haveGaodeMap(context) && !haveTencentMap(context);
    }

    public static void openBaiduMap(Context context, LatLng latLng, String name) {
        // coord_type=gcj02 tells Baidu the coordinates are GCJ-02, since its own coordinate system
        // differs.
        String uri = "baidumap://map/direction?destination=latlng:" + latLng.latitude + "," + latLng.longitude
                + "|name:" + encode(name) + "&coord_type=gcj02&mode=driving&src=andr." + context.getPackageName();
        start(context, uri, BAIDU_PACKAGE);
    }

    public static void openGaodeMap(Context context, LatLng latLng, String name) {
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + latLng.latitude + "&dlon=" + latLng.longitude + "&dname=" + encode(name) + "&dev=0&t=0";
        start(context, uri, GAODE_PACKAGE);
    }

    public static void openTencentMap(Context context, LatLng latLng, String name) {
        // The start point is the user's current location; the empty from parameter leaves it
        // unnamed.
        String uri = "qqmap://map/routeplan?type=drive&from=&fromcoord=CurrentLocation&to=" + encode(name)
                + "&tocoord=" + latLng.latitude + "," + latLng.longitude + "&referer=" + context.getPackageName();
        start(context, uri, TENCENT_PACKAGE);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package data; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // The package limits the intent to that one app. If the app is not installed,
        // startActivity throws ActivityNotFoundException, which this method does not catch.
        intent.setPackage(packageName);
        if (!(context instanceof android.app.Activity)) {
            // A context that is not an Activity has no task to start into, so Android requires
            // this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String encode(String text) {
        // Uri.encode returns null for null, and concatenation would turn that into the text null;
        // the empty string avoids this.
        return Uri.encode(text == null ? "" : text);
    }
}
