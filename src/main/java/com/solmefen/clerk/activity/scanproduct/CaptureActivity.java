/*
 * Scans barcodes from camera frames. onResume starts CameraPreview with this activity as its frame
 * callback and onPause stops it, while onPreviewFrame tries each frame with zxing and hands the
 * first decoded text to ScanResultActivity. The incoming intent's extras are copied forward, so
 * whatever the caller put in reaches the result screen together with "barcode".
 */
package com.solmefen.clerk.activity.scanproduct;

import android.content.Intent;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.solmefen.clerk.R;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.device.CameraPreview;

/**
 * 说明：扫码界面。逐帧用 zxing 解码相机画面，解出条码后带上活动信息与 "barcode" 打开扫描结果
 */
public class CaptureActivity extends BaseActivity implements CameraPreview.PreviewCallback {

    private final CameraPreview cameraPreview = new CameraPreview();

    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected String setActionBarTitle() {
        return "扫一扫";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraPreview.start(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraPreview.stop();
    }

    @Override
    public void onPreviewFrame(byte[] luminance, int width, int height) {
        Result result;
        try {
            // The frame is read as width × height luminance bytes, cropped to the full frame; a
            // 640 × 480 preview reads the first 307200 bytes.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false))));
        } catch (NotFoundException e) {
            // No code was found in this frame, so return and wait for the next one.
            return;
        } finally {
            // Runs on both paths so the shared reader starts clean for the next frame.
            reader.reset();
        }
        cameraPreview.stop();
        Intent intent = new Intent(this, ScanResultActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("barcode", result.getText());
        startActivity(intent);
        finish();
    }
}
