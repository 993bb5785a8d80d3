/*
 * Retrofit endpoints for buying: paged invoices, one invoice by number, adding a chapter to the
 * cart, getting a payment token, and uploading a transfer receipt. cartService and
 * detailInvoiceService both yield InvoiceData. The invoice number links the token, detail and
 * upload calls.
 */
package com.galnoria.farmaedu.network.service;

import com.galnoria.farmaedu.model.InvoiceData;
import com.galnoria.farmaedu.model.SnapToken;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.network.response.ResponseInvoice;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface PurchaseService {

    @GET("/api/invoices")
    Observable<ResponseInvoice> invoiceService(
            @Query("page") int page
    );

    @GET("/api/invoice/detail")
    Observable<Response<InvoiceData>> detailInvoiceService(
            @Query("invoice_number") String invoiceNumber
    );

    @FormUrlEncoded
    @POST("/api/cart/add")
    Observable<Response<InvoiceData>> cartService(
            @Field("video_sub_chap_id") String chapId
    );

    @FormUrlEncoded
    @POST("/api/payment/token")
    Observable<Response<SnapToken>> paymentTokenService(
            @Field("invoice_number") String invoiceNumber
    );

    @Multipart
    @POST("/api/payment/upload")
    Observable<Response> updatePaymentService(
            @Part MultipartBody.Part receipt,
            @Part("invoice_number") RequestBody invoiceNumber,
            @Part("bank") RequestBody bank,
            @Part("account_name") RequestBody name,
            @Part("account_number") RequestBody number
    );
}
