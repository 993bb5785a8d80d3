/**
 * Stand-in for the Midtrans payment SDK (not served by any registry here), written from this app's callers
 * (InvoiceDetailActivity). Only the members the app calls. It never contacts anything and never pays.
 * The builder keeps only the callback; the other settings have nothing to act on here.
 */
package com.midtrans.sdk.uikit;

import android.content.Context;

import com.midtrans.sdk.corekit.callback.TransactionFinishedCallback;
import com.midtrans.sdk.corekit.core.MidtransSDK;
import com.midtrans.sdk.corekit.core.themes.CustomColorTheme;

public class SdkUIFlowBuilder {

    private TransactionFinishedCallback callback;

    public static SdkUIFlowBuilder init() {
        return new SdkUIFlowBuilder();
    }

    public SdkUIFlowBuilder setClientKey(String clientKey) {
        return this;
    }

    public SdkUIFlowBuilder setContext(Context context) {
        return this;
    }

    public SdkUIFlowBuilder setTransactionFinishedCallback(TransactionFinishedCallback callback) {
        this.callback = callback;
        return this;
    }

    public SdkUIFlowBuilder setMerchantBaseUrl(String merchantBaseUrl) {
        return this;
    }

    public SdkUIFlowBuilder enableLog(boolean enableLog) {
        return this;
    }

    public SdkUIFlowBuilder setColorTheme(CustomColorTheme colorTheme) {
        return this;
    }

    public void buildSDK() {
        MidtransSDK.getInstance().setTransactionFinishedCallback(callback);
    }
}
