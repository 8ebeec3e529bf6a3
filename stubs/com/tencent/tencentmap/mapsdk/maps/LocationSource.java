// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk), whose native
// renderer does not load on a JVM host. Where the my-location layer gets its fixes.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

/**
 * A source of device positions for the map; the map activates it when my-location is enabled.
 */
public interface LocationSource {

    /** The map's receiver of fixes. */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
