/*
 * Decides whether two Wi-Fi scan lists look alike by counting how many access points they share by
 * BSSID.
 */
package unnamed;

import android.net.wifi.ScanResult;

import java.util.List;

public class WifiScanUtil {

    public static boolean isSimilarScan(List<ScanResult> scan1, List<ScanResult> scan2) {
        // A null list is never similar to anything, whereas two empty lists are similar to each
        // other.
        if (scan1 == null || scan2 == null) return false;
        int size1 = scan1.size();
        int size2 = scan2.size();
        if (size1 == 0 && size2 == 0) {
            return true;
        }
        if (size1 == 0 || size2 == 0) {
            return false;
        }
        // Swapping makes the outer loop walk the shorter list; size1 and size2 keep their original
        // values, but only their sum is used.
        if (scan1.size() > scan2.size()) {
            List<ScanResult> tmp = scan1;
            scan1 = scan2;
            scan2 = tmp;
        }
        //共同的bssid数
        int commonBssidCount = 0;
        // Each result in the shorter list counts at most once because of the break; with sizes 10
        // and 10, 9 matches give 18 ≥ 17 and pass, while 8 give 16 and fail.
        for (ScanResult result : scan1) {
            for (ScanResult result2 : scan2) {
                if (result2.BSSID.equals(result.BSSID)) {
                    commonBssidCount++;
                    break;
                }
            }
        }
        // Sizes 20 and 20 with 15 shared BSSIDs give 30, short of 34, but 15 >= 13, so true.
        return commonBssidCount * 2 >= (size1 + size2) * 0.85 || commonBssidCount >= 13;
    }
}
