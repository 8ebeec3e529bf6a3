/*
 * Checks WifiScanUtil.isSimilarScan on synthetic scans built from BSSIDs only: identical sets of
 * 20 or of 3 access points count as similar, and two disjoint sets of 20 do not.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.wifi.ScanResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiScanUtilTest {

    @Test
    public void scansAreSimilarByTheAccessPointsTheyShare() {
        assertTrue(WifiScanUtil.isSimilarScan(scan(0, 20), scan(0, 20)));
        assertTrue(WifiScanUtil.isSimilarScan(scan(0, 3), scan(0, 3)));
        assertFalse(WifiScanUtil.isSimilarScan(scan(0, 20), scan(20, 40)));
    }

    /**
     * Builds to − from results whose BSSIDs end in their index, so scan(0, 20) and scan(20, 40)
     * share none; every other field keeps its default.
     */
    private static List<ScanResult> scan(int from, int to) {
        List<ScanResult> scan = new ArrayList<>();
        for (int i = from; i < to; i++) {
            ScanResult result = new ScanResult();
            result.BSSID = "02:00:00:00:00:" + i;
            scan.add(result);
        }
        return scan;
    }
}
