/*
 * One page of invoices, with paging bounds for loading more.
 */
package com.galnoria.farmaedu.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Invoice {

    @SerializedName("current_page")
    private int currentPage;

    @SerializedName("last_page")
    private int lastPage;

    @SerializedName("data")
    private List<InvoiceData> invoiceData;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public List<InvoiceData> getInvoiceData() {
        return invoiceData;
    }
}
