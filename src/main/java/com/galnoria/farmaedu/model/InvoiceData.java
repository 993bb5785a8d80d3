/*
 * Holds one invoice, with its number, issue date, integer subtotal and purchased items. It is
 * filled by Gson or read from a Parcel, and the nested items are written and read with
 * ItemPurchase.CREATOR in the same field order.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoiceData implements Parcelable {

    @SerializedName("invoice_number")
    private String invoiceNumber;

    @SerializedName("issue_date")
    private String issueDate;

    /**
     * Integer amount, so no fractional part survives parsing.
     */
    @SerializedName("sub_total")
    private int subTotal;

    @SerializedName("items")
    private List<ItemPurchase> itemPurchases;

    /**
     * A no-argument constructor for building an invoice locally.
     */
    public InvoiceData() {

    }

    protected InvoiceData(Parcel in) {
        invoiceNumber = in.readString();
        issueDate = in.readString();
        subTotal = in.readInt();
        // Rebuilds the list through ItemPurchase.CREATOR; a null list written by writeTypedList is
        // read back as null.
        itemPurchases = in.createTypedArrayList(ItemPurchase.CREATOR);
    }

    public static final Creator<InvoiceData> CREATOR = new Creator<InvoiceData>() {
        @Override
        public InvoiceData createFromParcel(Parcel in) {
            return new InvoiceData(in);
        }

        @Override
        public InvoiceData[] newArray(int size) {
            return new InvoiceData[size];
        }
    };

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public int getSubTotal() {
        return subTotal;
    }

    public List<ItemPurchase> getItemPurchases() {
        return itemPurchases;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invoiceNumber);
        dest.writeString(issueDate);
        dest.writeInt(subTotal);
        // Last in the parcel, matching the read order in the constructor.
        dest.writeTypedList(itemPurchases);
    }
}
