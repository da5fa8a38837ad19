/* Stand-in for the decode result code-scanner hands to its DecodeCallback (see CodeScanner). */
package com.budiyev.android.codescanner;

public final class Result {

    private final String text;

    public Result(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
