/*
 * Stand-in for the budiyev code-scanner library, which no registry here serves: the view where the
 * camera preview would show. The camera is a device this host lacks, so it is a plain FrameLayout.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
