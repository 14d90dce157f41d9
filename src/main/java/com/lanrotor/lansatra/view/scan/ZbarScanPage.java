package com.lanrotor.lansatra.view.scan;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.view.device.manual_bind.ManualBindingActivity;
import com.lanrotor.lansatra.view.device.manual_bind.ManualBindingContract;

/**
 * Scans a code from the camera preview with zxing. With EXTRA_SCAN_TYPE 2 (voucher) or 3 (coupon)
 * the text goes back as the result; without a type it is a device's code "IMEI,password", which
 * opens ManualBindingActivity to bind that device.
 */
public class ZbarScanPage extends BaseButterKnifeActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String EXTRA_SCAN_TYPE = "EXTRA_SCAN_TYPE";
    public static final int SCAN_TYPE_DEVICE = 0;
    public static final int SCAN_TYPE_VOUCHER = 2;
    public static final int SCAN_TYPE_COUPON = 3;
    /** Result key of a voucher code; a coupon code goes back under extra_coupon_code_data. */
    public static final String EXTRA_SCAN_RESULT = "extra_scan_result";
    public static final String EXTRA_COUPON_CODE_DATA = "extra_coupon_code_data";

    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private int scanType;
    private boolean done;
    private String lastRejected;
    private Camera.Size previewSize;

    @Override
    public int tellMeLayout() {
        return R.layout.page_scan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.scan);
        scanType = getIntent().getIntExtra(EXTRA_SCAN_TYPE, SCAN_TYPE_DEVICE);
        TextView tvHint = findViewById(R.id.tv_scan_hint);
        Button btnManual = findViewById(R.id.btn_manual);
        if (scanType == SCAN_TYPE_DEVICE) {
            tvHint.setText(R.string.scan_hint_device);
            btnManual.setText(R.string.scan_manual_device);
        } else {
            tvHint.setText(scanType == SCAN_TYPE_VOUCHER ? R.string.scan_hint_voucher : R.string.scan_hint_coupon);
            btnManual.setText(R.string.scan_manual_code);
        }
        // By hand: a device opens the empty binding form; a code is typed in the calling screen.
        btnManual.setOnClickListener(v -> {
            if (scanType == SCAN_TYPE_DEVICE) {
                startActivity(new Intent(this, ManualBindingActivity.class));
            }
            finish();
        });
        SurfaceView surfaceView = findViewById(R.id.surface_preview);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            ToastUtil.showTipsDefault(this, R.string.scan_no_camera);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** A preview frame (NV21 by default) from the camera. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (previewSize == null) {
            // Fixed once the preview runs: read once, not on every frame.
            previewSize = camera.getParameters().getPreviewSize();
        }
        decodeFrame(data, previewSize.width, previewSize.height);
    }

    /** Decodes the luminance plane of a YUV frame; a code found is handled once. */
    void decodeFrame(byte[] yuv, int width, int height) {
        if (done) {
            return;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
        try {
            onScanned(reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText());
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
    }

    private void onScanned(String text) {
        if (scanType != SCAN_TYPE_DEVICE) {
            done = true;
            setResult(RESULT_OK, new Intent().putExtra(scanType == SCAN_TYPE_COUPON ? EXTRA_COUPON_CODE_DATA : EXTRA_SCAN_RESULT, text));
            finish();
            return;
        }
        String[] parts = text.trim().split(",");
        if (parts.length != 2 || TextUtils.isEmpty(parts[0].trim()) || TextUtils.isEmpty(parts[1].trim())) {
            // Keeps scanning; the same wrong code is told once.
            if (!text.equals(lastRejected)) {
                lastRejected = text;
                ToastUtil.showTipsDefault(this, R.string.scan_not_device);
            }
            return;
        }
        done = true;
        Intent intent = new Intent(this, ManualBindingActivity.class);
        intent.putExtra(ManualBindingContract.DEVICE_IMEI, parts[0].trim());
        intent.putExtra(ManualBindingContract.DEVICE_PASSWORD, parts[1].trim());
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }
}
