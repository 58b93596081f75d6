/*
 * Stand-in for the Zarinpal payment SDK, which no registry here serves: the payment request the
 * caller fills in before ZarinPal.startPayment. No gateway is asked, so the values are not kept.
 */
package com.zarinpal.ewallets.purchase;

public class PaymentRequest {
    PaymentRequest() {
    }

    public void setMerchantID(String merchantID) {
    }

    public void setAmount(long amount) {
    }

    public void isZarinGateEnable(boolean enable) {
    }

    public void setDescription(String description) {
    }

    public void setCallbackURL(String callbackURL) {
    }

    public void setMobile(String mobile) {
    }

    public void setEmail(String email) {
    }
}
