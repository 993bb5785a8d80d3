/*
 * Event object carrying a single flag that tells receivers whether an invoice exists; it can be
 * read and changed after construction.
 */
package com.galnoria.farmaedu.event;

public class InvoiceEvent {

    private boolean isHasInvoice;

    public InvoiceEvent(boolean isHasInvoice) {

        this.isHasInvoice = isHasInvoice;
    }

    public boolean isHasInvoice() {

        return isHasInvoice;
    }

    public void setHasInvoice(boolean hasInvoice) {

        isHasInvoice = hasInvoice;
    }
}
