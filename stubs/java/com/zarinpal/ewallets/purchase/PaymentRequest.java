/*
 * Stand-in for the Zarinpal payment SDK, which no registry here serves: the payment request the
 * caller fills in before ZarinPal.startPayment. It only holds the values.
 */
package com.zarinpal.ewallets.purchase;

public class PaymentRequest {
    private String merchantID;
    private long amount;
    private boolean zarinGateEnable;
    private String description;
    private String callbackURL;
    private String mobile;
    private String email;

    PaymentRequest() {
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void isZarinGateEnable(boolean enable) {
        this.zarinGateEnable = enable;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
