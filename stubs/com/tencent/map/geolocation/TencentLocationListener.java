// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), whose native part does
// not load on a JVM host. Receives fixes.
package com.tencent.map.geolocation;

/**
 * Told about each fix (error 0 = success) and about provider status changes.
 */
public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
