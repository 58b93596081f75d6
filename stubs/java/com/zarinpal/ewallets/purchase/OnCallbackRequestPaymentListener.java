/*
 * Stand-in for the Zarinpal payment SDK, which no registry here serves: the answer to
 * ZarinPal.startPayment (status 100 with a gateway Intent on success).
 */
package com.zarinpal.ewallets.purchase;

import android.content.Intent;
import android.net.Uri;

public interface OnCallbackRequestPaymentListener {
    void onCallbackResultPaymentRequest(int status, String authority, Uri paymentGatewayUri, Intent intent);
}
