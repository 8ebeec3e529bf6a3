// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk), whose native
// renderer does not load on a JVM host. The map's UI switches; the app sets none of them.
package com.tencent.tencentmap.mapsdk.maps;

/**
 * UI settings of a map (controls, gestures).
 */
public final class UiSettings {

    UiSettings() {
    }
}
