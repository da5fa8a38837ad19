/*
 * Part of the code-scanner stand-in (see CodeScanner in this folder): the camera. There is no
 * camera here, so the codes "in front of it" are what a test or the start shows with show(); the
 * running scanner reads each shown code once, in order. The torch state is what the scanner set.
 */
package com.budiyev.android.codescanner;

import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class CameraSource {

    private static final LinkedBlockingQueue<String> CODES = new LinkedBlockingQueue<>();
    private static volatile boolean torchOn;

    private CameraSource() {
    }

    public static void show(String... codes) {
        Collections.addAll(CODES, codes);
    }

    public static void clear() {
        CODES.clear();
    }

    public static boolean isTorchOn() {
        return torchOn;
    }

    static void setTorch(boolean on) {
        torchOn = on;
    }

    static String next(long timeoutMillis) throws InterruptedException {
        return CODES.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }
}
