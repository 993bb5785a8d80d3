/**
 * Stand-in for the Midtrans payment SDK (not served by any registry here), written from this app's callers
 * (InvoiceDetailActivity). Only the members the app calls. It never contacts anything and never pays.
 * There is no payment screen to colour, so the theme is only accepted.
 */
package com.midtrans.sdk.corekit.core.themes;

public class CustomColorTheme {

    public CustomColorTheme(String primaryColor, String primaryDarkColor, String secondaryColor) {
    }
}
