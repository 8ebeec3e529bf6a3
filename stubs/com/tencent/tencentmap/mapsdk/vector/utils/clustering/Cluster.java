// Stand-in for the Tencent map utilities (com.tencent.map:sdk-utilities), which need the native
// map SDK. A group of nearby items.
package com.tencent.tencentmap.mapsdk.vector.utils.clustering;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.Collection;

/**
 * Items grouped at one position.
 */
public interface Cluster<T extends ClusterItem> {

    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
