/* Stand-in for code-scanner's scan mode (see CodeScanner in this folder). */
package com.budiyev.android.codescanner;

public enum ScanMode {
    /** Stops the preview after the first code. */
    SINGLE,
    /** Keeps decoding while the preview runs. */
    CONTINUOUS,
    /** Shows the preview without decoding. */
    PREVIEW
}
