// Stand-in for BGAQRCode (cn.bingoogolapple:bga-qrcode-zxing), which no registry here serves.
// There is no camera on a JVM host: the view keeps the camera/spot/flashlight state, and a frame
// is handed in through scanBitmap(Bitmap); a decoded code reaches the Delegate as from a camera.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Scanner view: camera preview area with a scan box, reporting decoded text to its Delegate.
 */
public abstract class QRCodeView extends RelativeLayout {

    /** Receives scan results and camera events. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    protected final ScanBoxView mScanBoxView;
    private boolean cameraOpen;
    private boolean spotting;
    private boolean flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        closeFlashlight();
        cameraOpen = false;
    }

    public void startSpot() {
        if (!cameraOpen) {
            startCamera();
        }
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        mScanBoxView.setVisibility(GONE);
    }

    public void openFlashlight() {
        if (cameraOpen) {
            flashlightOn = true;
        }
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public boolean isSpotting() {
        return spotting;
    }

    public boolean isFlashlightOn() {
        return flashlightOn;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * Feeds one camera frame. While spotting, a frame holding a code stops the spot and hands the
     * text to the Delegate, as the library does; returns whether a code was decoded.
     */
    public boolean scanBitmap(Bitmap frame) {
        if (!cameraOpen || !spotting || frame == null) {
            return false;
        }
        String result = processBitmapData(frame);
        if (result == null) {
            return false;
        }
        spotting = false;
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
        return true;
    }

    /** Decodes a code in the bitmap, or returns null. */
    protected abstract String processBitmapData(Bitmap bitmap);
}
