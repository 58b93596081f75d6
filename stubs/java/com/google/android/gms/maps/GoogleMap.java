/*
 * Stand-in for the Google Maps SDK's GoogleMap (play-services-maps draws inside Google Play
 * services, which this host lacks). Nothing is drawn: it keeps the camera the caller reads (its
 * target is the point it was last moved to); map type, my-location flag and polygons are taken and
 * not shown. A camera move takes effect at once; the camera listeners are then told on the
 * main thread, as a map tells them after it has drawn the move: move started, then idle.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

public final class GoogleMap {

    public static final int MAP_TYPE_TERRAIN = 3;

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /** Reason given for moves made through animateCamera. */
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0));
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnCameraIdleListener onCameraIdleListener;

    GoogleMap() {
    }

    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void animateCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraMoveStartedListener != null)
                    onCameraMoveStartedListener.onCameraMoveStarted(REASON_DEVELOPER_ANIMATION);
                if (onCameraIdleListener != null)
                    onCameraIdleListener.onCameraIdle();
            }
        });
    }

    public Polygon addPolygon(PolygonOptions options) {
        return new Polygon();
    }

    public void clear() {
    }
}
