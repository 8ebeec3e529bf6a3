// Stand-in for the Tencent map utilities (com.tencent.map:sdk-utilities), which need the native
// map SDK. Keeps the items, groups the ones close together at the current zoom and hands the
// groups to the renderer; re-clusters when a camera move finishes.
package com.tencent.tencentmap.mapsdk.vector.utils.clustering;

import android.content.Context;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Clusters items for one map.
 */
public class ClusterManager<T extends ClusterItem> implements TencentMap.OnCameraChangeListener {

    /** Items closer than this many map pixels (256 per world at zoom 0) share a cluster. */
    private static final double MAX_DISTANCE_PX = 100;

    private final TencentMap map;
    private final List<T> items = new ArrayList<>();
    private DefaultClusterRenderer<T> renderer;

    public ClusterManager(Context context, TencentMap map) {
        this.map = map;
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public synchronized void addItems(Collection<T> items) {
        this.items.addAll(items);
    }

    public synchronized void clearItems() {
        items.clear();
    }

    /** Groups the items at the map's current zoom and renders the groups. */
    public void cluster() {
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        List<T> left;
        synchronized (this) {
            left = new ArrayList<>(items);
        }
        double span = MAX_DISTANCE_PX / 256.0 / Math.pow(2, map.getCameraPosition().zoom);
        while (!left.isEmpty()) {
            T seed = left.remove(0);
            double[] p = project(seed.getPosition());
            StaticCluster<T> cluster = new StaticCluster<>(seed.getPosition());
            cluster.items.add(seed);
            for (int i = left.size() - 1; i >= 0; i--) {
                double[] q = project(left.get(i).getPosition());
                if (Math.abs(p[0] - q[0]) <= span / 2 && Math.abs(p[1] - q[1]) <= span / 2) {
                    cluster.items.add(left.remove(i));
                }
            }
            clusters.add(cluster);
        }
        if (renderer != null) {
            renderer.onClustersChanged(clusters);
        }
    }

    /** Web-Mercator world coordinates in [0, 1). */
    private static double[] project(LatLng latLng) {
        double x = latLng.getLongitude() / 360 + 0.5;
        double siny = Math.sin(Math.toRadians(latLng.getLatitude()));
        double y = 0.5 * Math.log((1 + siny) / (1 - siny)) / -(2 * Math.PI) + 0.5;
        return new double[]{x, y};
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinished(CameraPosition cameraPosition) {
        cluster();
    }

    /** A cluster at its first item's position. */
    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final LatLng center;
        private final List<T> items = new ArrayList<>();

        StaticCluster(LatLng center) {
            this.center = center;
        }

        @Override
        public LatLng getPosition() {
            return center;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
