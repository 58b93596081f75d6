/*
 * Stand-in for the Zarinpal payment SDK, which no registry here serves: the answer to
 * ZarinPal.verificationPayment.
 */
package com.zarinpal.ewallets.purchase;

public interface OnCallbackVerificationPaymentListener {
    void onCallbackResultVerificationPayment(boolean isPaymentSuccess, String refID, PaymentRequest paymentRequest);
}
