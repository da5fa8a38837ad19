/*
 * Stand-in for code-scanner (com.budiyev.android.codescanner), which no registry here serves: only
 * the members the app calls. startPreview() (with the CAMERA permission) starts a decoder thread
 * that reads the codes shown to CameraSource and hands each to the decode callback on that thread,
 * as the library does; SINGLE stops after one code, PREVIEW decodes none. releaseResources() stops
 * it. A missing permission or an exception from the decode callback goes to the error callback.
 */
package com.budiyev.android.codescanner;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class CodeScanner {

    private final Context context;
    private volatile ScanMode scanMode = ScanMode.SINGLE;
    private volatile DecodeCallback decodeCallback;
    private volatile ErrorCallback errorCallback;
    private boolean autoFocusEnabled = true;
    private boolean flashEnabled;
    private Thread decoder;

    public CodeScanner(Context context, CodeScannerView view) {
        this.context = context.getApplicationContext();
    }

    public ScanMode getScanMode() {
        return scanMode;
    }

    public void setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
    }

    public boolean isAutoFocusEnabled() {
        return autoFocusEnabled;
    }

    public void setAutoFocusEnabled(boolean enabled) {
        autoFocusEnabled = enabled;
    }

    public DecodeCallback getDecodeCallback() {
        return decodeCallback;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public ErrorCallback getErrorCallback() {
        return errorCallback;
    }

    public void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    public synchronized void setFlashEnabled(boolean enabled) {
        flashEnabled = enabled;
        if (decoder != null) CameraSource.setTorch(enabled);
    }

    public synchronized void startPreview() {
        if (decoder != null) return;
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            error(new SecurityException("No camera permission"));
            return;
        }
        CameraSource.setTorch(flashEnabled);
        decoder = new Thread(this::decode, "code-scanner-decoder");
        decoder.start();
    }

    public synchronized void releaseResources() {
        if (decoder == null) return;
        decoder.interrupt();
        decoder = null;
        CameraSource.setTorch(false);
    }

    private void decode() {
        Thread self = Thread.currentThread();
        try {
            while (isCurrent(self)) {
                if (scanMode == ScanMode.PREVIEW) {
                    Thread.sleep(50);
                    continue;
                }
                String code = CameraSource.next(50);
                if (code == null) continue;
                DecodeCallback callback = decodeCallback;
                try {
                    if (callback != null) callback.onDecoded(new Result(code));
                } catch (RuntimeException e) {
                    error(e);
                }
                if (scanMode == ScanMode.SINGLE) {
                    releaseResources();
                }
            }
        } catch (InterruptedException ignored) {
            // released
        }
    }

    private synchronized boolean isCurrent(Thread thread) {
        return decoder == thread;
    }

    private void error(Throwable thrown) {
        ErrorCallback callback = errorCallback;
        if (callback != null) callback.onError(thrown);
    }
}
