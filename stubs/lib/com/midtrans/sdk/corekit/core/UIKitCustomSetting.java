/**
 * Stand-in for the Midtrans payment SDK (not served by any registry here), written from this app's callers
 * (InvoiceDetailActivity). Only the members the app calls. It never contacts anything and never pays.
 * There are no customer-detail pages to skip, so the setting is only accepted.
 */
package com.midtrans.sdk.corekit.core;

public class UIKitCustomSetting {

    public void setSkipCustomerDetailsPages(boolean skipCustomerDetailsPages) {
    }
}
