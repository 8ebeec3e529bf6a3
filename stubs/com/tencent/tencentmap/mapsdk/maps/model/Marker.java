// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk), whose native
// renderer does not load on a JVM host. A marker the map holds (nothing is drawn).
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

/**
 * A marker on the map; remove() takes it off.
 */
public final class Marker {

    private final List<Marker> owner;
    private final MarkerOptions options;

    /** Made by TencentMap.addMarker, which passes the list that holds its markers. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public void remove() {
        owner.remove(this);
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }
}
