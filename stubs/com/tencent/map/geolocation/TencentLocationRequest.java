// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), whose native part does
// not load on a JVM host. How often fixes are wanted.
package com.tencent.map.geolocation;

/**
 * A location request: the interval between continuous fixes, in milliseconds.
 */
public final class TencentLocationRequest {

    private long interval = 10000;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
