/*
 * Holds one purchased chapter and its integer price. It can be parcelled inside InvoiceData, with
 * the name written before the price.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ItemPurchase implements Parcelable {

    @SerializedName("chapter_name")
    private String chapterName;

    @SerializedName("price")
    private int price;

    /**
     * Reads the name and then the price, matching writeToParcel.
     */
    protected ItemPurchase(Parcel in) {
        chapterName = in.readString();
        price = in.readInt();
    }

    /**
     * InvoiceData uses this CREATOR to rebuild its item list.
     */
    public static final Creator<ItemPurchase> CREATOR = new Creator<ItemPurchase>() {
        @Override
        public ItemPurchase createFromParcel(Parcel in) {
            return new ItemPurchase(in);
        }

        @Override
        public ItemPurchase[] newArray(int size) {
            return new ItemPurchase[size];
        }
    };

    public String getChapterName() {
        return chapterName;
    }

    public int getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chapterName);
        dest.writeInt(price);
    }
}
