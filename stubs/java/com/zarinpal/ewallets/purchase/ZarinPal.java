/*
 * Stand-in for the Zarinpal payment SDK, which no registry here serves: a billing service that
 * answers unpaid. A payment request opens no gateway (the listener gets a non-success status and
 * no Intent), and a verification of a returned payment says it was not paid. Answers arrive on the
 * main thread, after the caller's current message, as a network reply would.
 */
package com.zarinpal.ewallets.purchase;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class ZarinPal {

    /** Status given to a payment request that got no gateway (100 would mean success). */
    private static final int STATUS_NO_GATEWAY = -1;

    private static PaymentRequest lastRequest;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ZarinPal(Context context) {
    }

    public static ZarinPal getPurchase(Context context) {
        return new ZarinPal(context);
    }

    public static PaymentRequest getPaymentRequest() {
        return new PaymentRequest();
    }

    public void startPayment(final PaymentRequest paymentRequest, final OnCallbackRequestPaymentListener listener) {
        lastRequest = paymentRequest;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCallbackResultPaymentRequest(STATUS_NO_GATEWAY, null, null, null);
            }
        });
    }

    /**
     * An activity opened without data is no return from a gateway: nothing to verify, no answer.
     * Any returned payment is answered as not paid.
     */
    public void verificationPayment(Uri uri, final OnCallbackVerificationPaymentListener listener) {
        if (uri == null)
            return;
        final PaymentRequest request = lastRequest;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCallbackResultVerificationPayment(false, null, request);
            }
        });
    }
}
