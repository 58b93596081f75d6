/*
 * Stand-in for the budiyev code-scanner library, which no registry here serves. The camera is a
 * device this host lacks, so no frame is ever scanned here: the preview calls do nothing, and a
 * scan's result reaches the app only through the decode callback it sets, as a found barcode would.
 */
package com.budiyev.android.codescanner;

import android.content.Context;

import androidx.annotation.NonNull;

public class CodeScanner {

    private DecodeCallback decodeCallback;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void startPreview() {
    }

    public void releaseResources() {
    }
}
