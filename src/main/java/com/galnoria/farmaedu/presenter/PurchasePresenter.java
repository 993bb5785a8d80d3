/*
 * Lists invoices and shows invoice details, adds a package to the cart, obtains a payment token
 * and uploads payment proof, reporting each result to an attached DataView. Each method builds a
 * PurchaseService through ServiceGenerator, shows progress, runs the call on the io scheduler and
 * delivers callbacks on the main thread. Every subscription goes into one CompositeDisposable that
 * destroy() disposes. Invoice lookups pass only the payload, and only when the error flag is
 * clear; cart, token and upload pass the whole response. Failures reach the view as e.toString(),
 * which carries the exception class name as well as its message.
 */
package com.galnoria.farmaedu.presenter;

import android.content.Context;

import com.galnoria.farmaedu.model.InvoiceData;
import com.galnoria.farmaedu.model.SnapToken;
import com.galnoria.farmaedu.network.ServiceGenerator;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.network.response.ResponseInvoice;
import com.galnoria.farmaedu.network.service.PurchaseService;
import com.galnoria.farmaedu.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PurchasePresenter implements BasePresenter<DataView> {
    /**
     * Must be set through attachView before any request. Every method calls showProgress on it,
     * and all except getPaymentToken also read its context.
     */
    private DataView dataView;
    /**
     * Shared by all requests; disposing it in destroy() cancels every call still running.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Replaced on every call. After getPaymentToken it holds the service built by
     * createMidtransService, not the base service.
     */
    private PurchaseService purchaseService;

    public PurchasePresenter() {
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(DataView dataView) {
        this.dataView = dataView;
    }

    @Override
    public void detachView() {
        dataView = null;
    }

    @Override
    public boolean isViewAttached() {
        return dataView != null;
    }

    @Override
    public void destroy() {
        compositeDisposable.dispose();
    }

    /**
     * page goes to the invoice service unchanged. Needs an attached view, since
     * dataView.getContext() is read first.
     */
    public void getListInvoice(int page) {
        purchaseService = ServiceGenerator.createBaseService(dataView.getContext(), PurchaseService.class);
        dataView.showProgress();

        compositeDisposable.add(purchaseService.invoiceService(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseInvoice>() {
                    @Override
                    public void onNext(ResponseInvoice response) {
                        // An error-flagged invoice page shows nothing, and onComplete still hides
                        // progress.
                        if(!response.isError()) {
                            dataView.showData(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataView.hideProgress();
                        // toString() is used rather than getMessage(), so the text is never null
                        // and begins with the exception's class name.
                        dataView.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        dataView.hideProgress();
                    }
                }));
    }

    /**
     * id is forwarded unchanged to the detail endpoint; the InvoiceData payload reaches the view
     * only when the error flag is clear.
     */
    public void getDetailInvoice(String id) {
        purchaseService = ServiceGenerator.createBaseService(dataView.getContext(), PurchaseService.class);
        dataView.showProgress();

        compositeDisposable.add(purchaseService.detailInvoiceService(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<InvoiceData>>() {
                    @Override
                    public void onNext(Response<InvoiceData> response) {
                        if(!response.isError()) {
                            dataView.showData(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataView.hideProgress();
                        dataView.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        dataView.hideProgress();
                    }
                }));
    }

    public void addToCart(String package_id) {
        purchaseService = ServiceGenerator.createBaseService(dataView.getContext(), PurchaseService.class);
        dataView.showProgress();

        compositeDisposable.add(purchaseService.cartService(package_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<InvoiceData>>() {
                    @Override
                    public void onNext(Response<InvoiceData> response) {
                        // The observer is typed Response<InvoiceData>, but the whole response is
                        // passed on, so the view must check the error flag and unwrap the invoice
                        // itself.
                        dataView.showData(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataView.hideProgress();
                        dataView.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        dataView.hideProgress();
                    }
                }));
    }

    public void getPaymentToken(String merchantClientKey, Context context, String package_id) {
        // The service comes from createMidtransService, using the caller's context and
        // merchantClientKey rather than the view's context. An attached view is still needed for
        // progress and results.
        purchaseService = ServiceGenerator.createMidtransService(context, merchantClientKey, PurchaseService.class);
        dataView.showProgress();

        compositeDisposable.add(purchaseService.paymentTokenService(package_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<SnapToken>>() {
                    @Override
                    public void onNext(Response<SnapToken> response) {
                        // The whole Response<SnapToken> is handed over; the token is neither
                        // unwrapped nor checked here.
                        dataView.showData(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataView.hideProgress();
                        dataView.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        dataView.hideProgress();
                    }
                }));
    }

    public void uploadPayment(MultipartBody.Part proof, RequestBody id_invoice, RequestBody bank_name,
                              RequestBody rekening_name, RequestBody rekening_number) {
        // The proof file part and the four text bodies go to updatePaymentService in this order.
        // The caller must build the RequestBody values.
        purchaseService = ServiceGenerator.createBaseService(dataView.getContext(), PurchaseService.class);
        dataView.showProgress();

        compositeDisposable.add(purchaseService.updatePaymentService(proof, id_invoice, bank_name,
                rekening_name, rekening_number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response response) {
                        // The whole response reaches the view, which decides whether the upload
                        // succeeded.
                        dataView.showData(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataView.hideProgress();
                        dataView.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        dataView.hideProgress();
                    }
                }));
    }
}
