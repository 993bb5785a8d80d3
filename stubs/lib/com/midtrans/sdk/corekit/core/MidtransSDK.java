/**
 * Stand-in for the Midtrans payment SDK (not served by any registry here), written from this app's callers
 * (InvoiceDetailActivity). Only the members the app calls. It never contacts anything and never pays.
 * Payment is not available: every payment flow ends, on the main looper, in a failed transaction
 * whose message tells the user that nothing was paid.
 */
package com.midtrans.sdk.corekit.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.midtrans.sdk.corekit.callback.TransactionFinishedCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;
import com.midtrans.sdk.corekit.models.snap.TransactionResult;

import java.util.Collections;

public class MidtransSDK {

    private static final MidtransSDK INSTANCE = new MidtransSDK();

    private TransactionFinishedCallback callback;
    private UIKitCustomSetting uiKitCustomSetting = new UIKitCustomSetting();

    public static MidtransSDK getInstance() {
        return INSTANCE;
    }

    public void setTransactionFinishedCallback(TransactionFinishedCallback callback) {
        this.callback = callback;
    }

    public UIKitCustomSetting getUIKitCustomSetting() {
        return uiKitCustomSetting;
    }

    public void setUIKitCustomSetting(UIKitCustomSetting uiKitCustomSetting) {
        this.uiKitCustomSetting = uiKitCustomSetting;
    }

    public void startPaymentUiFlow(Context context, String snapToken) {
        final TransactionFinishedCallback target = callback;
        final TransactionResult result = new TransactionResult(
                new TransactionResponse("Pembayaran tidak tersedia", Collections.<String>emptyList()),
                TransactionResult.STATUS_FAILED, false);
        new Handler(Looper.getMainLooper()).post(() -> target.onTransactionFinished(result));
    }
}
