// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk), whose native
// renderer does not load on a JVM host. The privacy-consent switch.
package com.tencent.tencentmap.mapsdk.maps;

/**
 * Records whether the user agreed to the map SDK's privacy terms.
 */
public final class TencentMapInitializer {

    private static volatile boolean agreePrivacy;

    private TencentMapInitializer() {
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public static boolean getAgreePrivacy() {
        return agreePrivacy;
    }
}
