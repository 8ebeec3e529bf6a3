/*
 * Wraps one latitude and longitude as a LatLng built once in the constructor, so the cluster
 * manager reads the same object each time.
 */
package unnamed;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;

/**
 * A shop position for the map's cluster manager.
 */
public class LatLngClusterItem implements ClusterItem {

    private final LatLng position;

    public LatLngClusterItem(double latitude, double longitude) {
        this.position = new LatLng(latitude, longitude);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }
}
