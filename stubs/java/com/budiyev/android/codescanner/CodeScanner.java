/*
 * Stand-in for the budiyev code-scanner library, which no registry here serves. The camera is a
 * device this host lacks: the run gives camera frames through decodeFrame. While the preview runs
 * (startPreview until releaseResources), each frame is decoded with ZXing and a found barcode goes
 * to the decode callback on the calling thread; the preview then stops, as after a single scan,
 * until startPreview is called again. Frames given while the preview is stopped are not seen.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class CodeScanner {

    private DecodeCallback decodeCallback;
    private boolean previewActive;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void releaseResources() {
        previewActive = false;
    }

    /**
     * Hands one camera frame to the scanner. Returns true when a barcode was found in it and the
     * decode callback was told.
     */
    public boolean decodeFrame(@NonNull Bitmap frame) {
        if (!previewActive)
            return false;
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result result;
        try {
            result = new MultiFormatReader().decode(bitmap, hints);
        } catch (NotFoundException e) {
            return false;
        }
        previewActive = false;
        if (decodeCallback != null)
            decodeCallback.onDecoded(result);
        return true;
    }
}
