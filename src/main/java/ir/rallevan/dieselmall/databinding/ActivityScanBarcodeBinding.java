/*
 * Wraps the activity_scan_barcode layout, whose only bound view is a CodeScannerView under a
 * ConstraintLayout root. The inflate methods build the tree, and bind checks that the scanner view
 * exists before returning the binding.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.budiyev.android.codescanner.CodeScannerView;

import ir.rallevan.dieselmall.R;

public final class ActivityScanBarcodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under the id scanner_view; the field name is that id in camel case.
     */
    @NonNull
    public final CodeScannerView scannerView;

    private ActivityScanBarcodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull CodeScannerView scannerView) {
        this.rootView = rootView;
        this.scannerView = scannerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scan_barcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanBarcodeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // With a single lookup, any failure reaches the throw with id equal to R.id.scanner_view,
        // so the message always names that view.
        missingId: {
            id = R.id.scanner_view;
            CodeScannerView scannerView = (CodeScannerView) rootView.findViewById(id);
            if (scannerView == null) {
                break missingId;
            }

            return new ActivityScanBarcodeBinding((ConstraintLayout) rootView, scannerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
