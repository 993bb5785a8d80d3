/**
 * Stand-in for the Midtrans payment SDK (not served by any registry here), written from this app's callers
 * (InvoiceDetailActivity). Only the members the app calls. It never contacts anything and never pays.
 */
package com.midtrans.sdk.corekit.callback;

import com.midtrans.sdk.corekit.models.snap.TransactionResult;

public interface TransactionFinishedCallback {
    void onTransactionFinished(TransactionResult result);
}
