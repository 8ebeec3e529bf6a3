// Stand-in for the Tencent map utilities (com.tencent.map:sdk-utilities), which need the native
// map SDK. An item that can be clustered.
package com.tencent.tencentmap.mapsdk.vector.utils.clustering;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * A point on the map for the ClusterManager.
 */
public interface ClusterItem {

    LatLng getPosition();
}
