/*
 * Scans a barcode with the camera and returns the decoded text to the calling activity. onCreate
 * builds a CodeScanner on the scanner view and installs its callbacks; onResume starts the preview
 * and onPause releases the camera. On a decode, work moves to the UI thread: a short beep plays,
 * the camera is released, and the activity finishes with RESULT_OK and the text under "data".
 * Tapping the view starts the preview again.
 */
package ir.rallevan.dieselmall;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;

public class ActivityScanBarcode extends AppCompatActivity {
    private CodeScanner mCodeScanner;
    CodeScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_barcode);
        getSupportActionBar().setTitle("اسکن بارکد");

        scannerView = findViewById(R.id.scanner_view);
        // The scanner must exist before initialiseDetectorsAndSources, which attaches callbacks to
        // it.
        mCodeScanner = new CodeScanner(this, scannerView);
        initialiseDetectorsAndSources();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // قطع جریان دوربین وقتی که برنامه در پس زمینه است
        mCodeScanner.releaseResources();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // مجدداً به دوربین جان میدهد
        mCodeScanner.startPreview();
    }

    private void initialiseDetectorsAndSources() {

        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {
                // The scanner is released and the activity finished on the UI thread, not in the
                // thread that delivered the decode result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // یک بوق کوتاه در هنگام اسکن بارکد
                        final ToneGenerator toneGen = new ToneGenerator(AudioManager.STREAM_RING, 100);
                        // The tone sounds 150 ms on the ring stream at full volume; a new
                        // ToneGenerator is created per scan and released once the tone ends.
                        toneGen.startTone(94, 150);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toneGen.release();
                            }
                        }, 150);

                        // قطع جریان دوربین بعد از اسکن
                        mCodeScanner.releaseResources();

                        serRes(result.getText());
                    }
                });
            }
        });

        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //اسکن مجدد
                mCodeScanner.startPreview();
            }
        });
    }

    /**
     * The caller must read the scanned text from the "data" extra of a RESULT_OK result; finish
     * hands that result back to it.
     */
    private void serRes(String res) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("data", res);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
