// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk), whose native
// renderer does not load on a JVM host. Keeps the map's state (camera, markers, my-location
// layer, listeners) and runs its callbacks; nothing is drawn.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A map. Camera changes are reported on the main looper to the camera-change listener and, once
 * settled, to the gesture listener's onMapStable, as the SDK does after a move.
 */
public class TencentMap {

    /** Told about camera moves. */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinished(CameraPosition cameraPosition);
    }

    /** Tiananmen, Beijing: where the SDK's camera starts. */
    private static final LatLng DEFAULT_TARGET = new LatLng(39.90923, 116.397428);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(DEFAULT_TARGET, 10f, 0f, 0f);
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean sourceActive;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private Location myLocation;
    private TencentMapGestureListener gestureListener;
    private OnCameraChangeListener cameraChangeListener;
    private boolean destroyed;

    private final LocationSource.OnLocationChangedListener locationReceiver = location -> {
        if (destroyed || !myLocationEnabled) {
            return;
        }
        myLocation = location;
        if (myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE) {
            setCamera(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()),
                    cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing));
        }
    };

    TencentMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.apply(cameraPosition));
    }

    private void setCamera(CameraPosition position) {
        if (position.equals(cameraPosition)) {
            return;
        }
        cameraPosition = position;
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            CameraPosition now = cameraPosition;
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(now);
                cameraChangeListener.onCameraChangeFinished(now);
            }
            if (gestureListener != null) {
                gestureListener.onMapStable();
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    /** The markers currently on the map. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void setLocationSource(LocationSource source) {
        if (sourceActive && locationSource != null) {
            locationSource.deactivate();
            sourceActive = false;
        }
        locationSource = source;
        updateLocationSource();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationSource();
    }

    private void updateLocationSource() {
        if (locationSource == null) {
            return;
        }
        if (myLocationEnabled && !sourceActive && !destroyed) {
            sourceActive = true;
            locationSource.activate(locationReceiver);
        } else if (!myLocationEnabled && sourceActive) {
            sourceActive = false;
            locationSource.deactivate();
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style != null ? style : new MyLocationStyle();
    }

    /** The last fix the location source delivered, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setTencentMapGestureListener(TencentMapGestureListener listener) {
        gestureListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /** Called when the map's view goes away: the location source is deactivated. */
    void onDestroy() {
        if (sourceActive && locationSource != null) {
            sourceActive = false;
            locationSource.deactivate();
        }
        destroyed = true;
    }
}
