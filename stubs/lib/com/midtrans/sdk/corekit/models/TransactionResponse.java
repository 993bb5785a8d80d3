/**
 * Stand-in for the Midtrans payment SDK (not served by any registry here), written from this app's callers
 * (InvoiceDetailActivity). Only the members the app calls. It never contacts anything and never pays.
 */
package com.midtrans.sdk.corekit.models;

import java.util.List;

public class TransactionResponse {

    private final String statusMessage;
    private final List<String> validationMessages;

    public TransactionResponse(String statusMessage, List<String> validationMessages) {
        this.statusMessage = statusMessage;
        this.validationMessages = validationMessages;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public List<String> getValidationMessages() {
        return validationMessages;
    }
}
