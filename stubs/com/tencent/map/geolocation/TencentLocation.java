// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), whose native part does
// not load on a JVM host. A location fix.
package com.tencent.map.geolocation;

/**
 * A device position with its accuracy, provider and city.
 */
public interface TencentLocation {

    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    String getProvider();

    String getCity();
}
