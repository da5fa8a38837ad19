/* Stand-in for code-scanner's error callback (see CodeScanner in this folder). */
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Throwable thrown);
}
