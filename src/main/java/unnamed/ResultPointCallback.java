/*
 * Receives each ZXing ResultPoint that is reported as a possible result point.
 */
package unnamed;

import com.google.zxing.ResultPoint;

public interface ResultPointCallback {
    void foundPossibleResultPoint(ResultPoint point);
}
