// Stand-in for the code-scanner library (com.budiyev, not served; a camera can't be had here):
// it keeps the settings and callbacks the app gives it, and hands a decoded result to the decode
// callback when its view reports one, as the camera would.
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CodeScanner {
    public static final int CAMERA_BACK = -1;
    public static final int CAMERA_FRONT = -2;
    public static final List<BarcodeFormat> ALL_FORMATS = Collections.unmodifiableList(Arrays.asList(BarcodeFormat.values()));

    private int camera = CAMERA_BACK;
    private List<BarcodeFormat> formats = ALL_FORMATS;
    private AutoFocusMode autoFocusMode = AutoFocusMode.SAFE;
    private ScanMode scanMode = ScanMode.SINGLE;
    private boolean autoFocusEnabled = true;
    private boolean flashEnabled;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
        view.setCodeScanner(this);
    }

    public int getCamera() { return camera; }

    public void setCamera(int camera) { this.camera = camera; }

    public List<BarcodeFormat> getFormats() { return formats; }

    public void setFormats(List<BarcodeFormat> formats) { this.formats = formats; }

    public AutoFocusMode getAutoFocusMode() { return autoFocusMode; }

    public void setAutoFocusMode(AutoFocusMode autoFocusMode) { this.autoFocusMode = autoFocusMode; }

    public ScanMode getScanMode() { return scanMode; }

    public void setScanMode(ScanMode scanMode) { this.scanMode = scanMode; }

    public boolean isAutoFocusEnabled() { return autoFocusEnabled; }

    public void setAutoFocusEnabled(boolean autoFocusEnabled) { this.autoFocusEnabled = autoFocusEnabled; }

    public boolean isFlashEnabled() { return flashEnabled; }

    public void setFlashEnabled(boolean flashEnabled) { this.flashEnabled = flashEnabled; }

    public DecodeCallback getDecodeCallback() { return decodeCallback; }

    public void setDecodeCallback(DecodeCallback decodeCallback) { this.decodeCallback = decodeCallback; }

    public ErrorCallback getErrorCallback() { return errorCallback; }

    public void setErrorCallback(ErrorCallback errorCallback) { this.errorCallback = errorCallback; }

    public void startPreview() { previewActive = true; }

    public boolean isPreviewActive() { return previewActive; }

    public void releaseResources() { previewActive = false; }

    /** A code read by the camera: passed on while the preview runs; SINGLE mode then stops it. */
    void decoded(Result result) {
        if (!previewActive || scanMode == ScanMode.PREVIEW || !formats.contains(result.getBarcodeFormat())) {
            return;
        }
        if (scanMode == ScanMode.SINGLE) {
            previewActive = false;
        }
        if (decodeCallback != null) {
            decodeCallback.onDecoded(result);
        }
    }
}
