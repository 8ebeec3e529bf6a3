/*
 * Scans a QR code with the camera and hands the text back to the caller as a result. Every onStart
 * asks for camera permission: if it is refused the screen closes, otherwise the camera and
 * detection start. onStop stops the camera, so it restarts each time the screen returns. A decoded
 * code goes into the "DATA" extra with RESULT_OK, and the activity finishes.
 */
package com.tellerex.mall.jixiang.ui.common;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.base.BaseActivity;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.mZXingView)
    ZXingView mZXingView;
    @BindView(R.id.flashlight)
    TextView flashlight;
    /**
     * Whether the flashlight is on. onClick flips it together with the button label.
     */
    boolean isOpen;

    @Override
    protected void onStart() {
        super.onStart();
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        finish();
                    } else {
                        initScan();
                    }
                });
    }

    private void initScan() {
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
        // false lets decoding use the whole preview rather than only the drawn scan box.
        mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(false);
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.scan_toolbar));
        // The view reports decoded results and camera events to this activity through the Delegate
        // methods below.
        mZXingView.setDelegate(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_scan;
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.flashlight)
    public void onClick(View view) {
        if (isOpen) {
            mZXingView.closeFlashlight();
            flashlight.setText("照亮");
            isOpen = false;
        } else {
            mZXingView.openFlashlight();
            flashlight.setText("关闭");
            isOpen = !isOpen;
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Intent intent = new Intent();
        intent.putExtra("DATA", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }
}
