/*
 * Shows one invoice's number and formatted subtotal, and lets the user pay it through the Midtrans
 * UI kit. onCreate loads the stored session and reads the InvoiceData handed over by start. It
 * then configures the SDK and fills the labels. Tapping submit asks PurchasePresenter for a
 * payment token for the invoice number, and showData opens the SDK payment flow with that token.
 * When the flow ends, the transaction callback shows a toast. If the result carries a response, it
 * also moves on to SubTotalActivity and closes this screen.
 */
package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoria.farmaedu.model.InvoiceData;
import com.galnoria.farmaedu.model.Session;
import com.galnoria.farmaedu.model.SnapToken;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.presenter.PurchasePresenter;
import com.galnoria.farmaedu.utility.PrefManager;
import com.galnoria.farmaedu.utility.TextUtil;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.midtrans.sdk.corekit.callback.TransactionFinishedCallback;
import com.midtrans.sdk.corekit.core.MidtransSDK;
import com.midtrans.sdk.corekit.core.UIKitCustomSetting;
import com.midtrans.sdk.corekit.core.themes.CustomColorTheme;
import com.midtrans.sdk.corekit.models.snap.TransactionResult;
import com.midtrans.sdk.uikit.SdkUIFlowBuilder;

public class InvoiceDetailActivity extends BaseActivity implements DataView<Response<SnapToken>> {

    private PurchasePresenter purchasePresenter;
    private InvoiceData invoice;
    private Session session;
    /**
     * Set from each successful showData and handed to startPaymentUiFlow; it stays empty until a
     * token request succeeds.
     */
    private String snapToken;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_no_invoice)
    CustomTextView tvInvoice;

    @BindView(R.id.tv_total)
    CustomTextView tvTotal;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    private Context context;

    /**
     * The extra is keyed by this class's simple name, and onCreate reads it back with the same
     * key, so the two must change together.
     */
    public static void start(Context context, InvoiceData invoiceData) {
        Intent intent = new Intent(context, InvoiceDetailActivity.class);
        intent.putExtra(InvoiceDetailActivity.class.getSimpleName(), invoiceData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);

        context = getBaseContext();

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            tvTitle.setText(R.string.pay);
        }

        // The session supplies the auth token sent with the payment request in onSubmitClick,
        // which also writes it back under this same preference key.
        session = PrefManager.getPref(getApplicationContext(), "farmaeduPreferences.session", Session.class);

        purchasePresenter = new PurchasePresenter();

        // initInvoice reads this object straight away, so starting the screen without the extra is
        // not supported.
        invoice = getIntent().getParcelableExtra(InvoiceDetailActivity.class.getSimpleName());

        // The SDK is configured before any payment can start, because showData relies on
        // MidtransSDK.getInstance() already being set up.
        initMidtrans();
        initInvoice(invoice);
    }

    private void initMidtrans() {
        SdkUIFlowBuilder.init()
                .setClientKey("YOUR_MIDTRANS_CLIENT_KEY")
                .setContext(this)
                .setTransactionFinishedCallback(new TransactionFinishedCallback() {
                    @Override
                    public void onTransactionFinished(TransactionResult result) {

                        // A present response covers success, pending, failure and any other
                        // status. The switch has no default, so an unlisted status shows no toast
                        // but still reaches initFinish below.
                        if (result.getResponse() != null) {
                            switch (result.getStatus()) {
                                case TransactionResult.STATUS_SUCCESS:
                                    Toast.makeText(InvoiceDetailActivity.this, "Transaction Finished", Toast.LENGTH_SHORT).show();
                                    break;
                                case TransactionResult.STATUS_PENDING:
                                    break;
                                case TransactionResult.STATUS_FAILED:
                                    Toast.makeText(InvoiceDetailActivity.this, "Transaction Failed. Message: " + result.getResponse().getStatusMessage(), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                            result.getResponse().getValidationMessages();
                            // Posted to the main thread because initFinish starts an activity and
                            // finishes this one.
                            InvoiceDetailActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initFinish();
                                }
                            });
                        } else if (result.isTransactionCanceled()) {
                            Toast.makeText(InvoiceDetailActivity.this, "Transaction Canceled", Toast.LENGTH_LONG).show();
                        } else {
                            // With no response and no cancellation, INVALID gets its own toast and
                            // anything else a generic one. The screen stays open in both cases, so
                            // the user can tap submit again.
                            if (result.getStatus().equalsIgnoreCase(TransactionResult.STATUS_INVALID)) {
                                Toast.makeText(InvoiceDetailActivity.this, "Transaction Invalid", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(InvoiceDetailActivity.this, "Transaction Finished with failure.", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                })
                .setMerchantBaseUrl("https://merchant.example")
                .enableLog(true)
                .setColorTheme(new CustomColorTheme("#FFE51255", "#B61548", "#FFE51255"))
                .buildSDK();
    }

    /**
     * The subtotal goes through TextUtil.rupiahFormat before display; the invoice number is shown
     * as it is.
     */
    private void initInvoice(InvoiceData invoice) {
        tvInvoice.setText(invoice.getInvoiceNumber());
        tvTotal.setText(TextUtil.rupiahFormat(invoice.getSubTotal()));
    }

    /**
     * Opens SubTotalActivity with two true flags after a payment flow ends, while onInvoiceClick
     * passes only one, then closes this screen so back does not return here.
     */
    private void initFinish(){
        SubTotalActivity.start(this, invoice, true, true);
        finish();
    }

    /**
     * The view is attached before every request, and the call only goes out if the presenter
     * reports it attached; onDestroy detaches it again.
     */
    private void getPaymentToken(String token, String invoiceId) {
        purchasePresenter.attachView(this);
        if (purchasePresenter.isViewAttached())
            purchasePresenter.getPaymentToken(token, this.getApplicationContext(), invoiceId);
    }

    @OnClick(R.id.tv_view_invoice)
    void onInvoiceClick() {
        SubTotalActivity.start(this, invoice, true);
        finish();
    }

    @OnClick(R.id.btn_submit)
    void onSubmitClick(){
        // With no invoice the tap does nothing. Otherwise the session is saved back first and its
        // token is sent with the invoice number.
        if (invoice != null) {
            PrefManager.savePref(this, "farmaeduPreferences.session", session);
            getPaymentToken(session.getToken(), invoice.getInvoiceNumber());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow behaves exactly like the back button.
        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showData(Response<SnapToken> data) {
        // An error response only shows its message. A successful response with an empty token does
        // nothing, so no payment flow opens.
        if (!data.isError()) {
            snapToken = data.getData().getSnapToken();
            if (!TextUtils.isEmpty(snapToken)) {
                // Reads the SDK's shared UI settings, turns on skipping of the customer-details
                // pages and writes them back before the flow starts.
                UIKitCustomSetting uIKitCustomSetting = MidtransSDK.getInstance().getUIKitCustomSetting();
                uIKitCustomSetting.setSkipCustomerDetailsPages(true);
                MidtransSDK.getInstance().setUIKitCustomSetting(uIKitCustomSetting);
                MidtransSDK.getInstance().startPaymentUiFlow(this, snapToken);
            }
        } else {
            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
        // Disabling and graying the button while a request is running stops further taps from
        // sending another token request; hideProgress restores both.
        btnSubmit.setEnabled(false);
        btnSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_button_gray_rounded));
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        btnSubmit.setEnabled(true);
        btnSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_button_primary_rounded));
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity itself.
        return getApplicationContext();
    }

    @Override
    public void isError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter is destroyed and then detached when the activity goes away.
        purchasePresenter.destroy();
        purchasePresenter.detachView();
    }
}
