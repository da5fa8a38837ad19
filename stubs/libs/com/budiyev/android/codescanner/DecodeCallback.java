/* Stand-in for code-scanner's decode callback (see CodeScanner in this folder). */
package com.budiyev.android.codescanner;

public interface DecodeCallback {
    /** Called on the decoder thread. */
    void onDecoded(Result result);
}
