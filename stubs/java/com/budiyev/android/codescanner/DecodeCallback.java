/*
 * Stand-in for the budiyev code-scanner library, which no registry here serves: told of each
 * barcode CodeScanner decodes.
 */
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(@NonNull Result result);
}
