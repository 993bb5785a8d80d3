/*
 * Shows one invoice as a list of purchased chapters with their prices and a closing total row,
 * built by hand into a LinearLayout. The InvoiceData from the arguments supplies only the invoice
 * number. PurchasePresenter fetches the detail, and showData replaces the stored invoice with that
 * answer before the rows are drawn. The checkout flag from the arguments hides the next button;
 * otherwise the button opens InvoiceDetailActivity with the fetched invoice and closes the host
 * activity.
 */
package com.galnoria.farmaedu.fragment.invoice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnoria.farmaedu.InvoiceDetailActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.model.InvoiceData;
import com.galnoria.farmaedu.model.ItemPurchase;
import com.galnoria.farmaedu.presenter.PurchasePresenter;
import com.galnoria.farmaedu.utility.TextUtil;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.CustomTextView;

public class SubTotalFragment extends BaseFragment implements DataView<InvoiceData> {
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    private InvoiceData invoiceData;
    private PurchasePresenter purchasePresenter;

    /**
     * When true the next button is hidden; it is read from the arguments in onActivityCreated.
     */
    private boolean checkout = false;

    public static SubTotalFragment newInstance(InvoiceData invoiceData, boolean checkout) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(SubTotalFragment.class.getSimpleName(), invoiceData);
        // The flag's key is the class name plus a suffix, so it does not collide with the
        // invoice's key.
        bundle.putBoolean(SubTotalFragment.class.getSimpleName() + ".checkout", checkout);
        SubTotalFragment fragment = new SubTotalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_total, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            tvTitle.setText(R.string.invoice);
        }
        // Created before onActivityCreated, which sends the request through it.
        purchasePresenter = new PurchasePresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            invoiceData = getArguments().getParcelable(SubTotalFragment.class.getSimpleName());
            checkout = getArguments().getBoolean(SubTotalFragment.class.getSimpleName() + ".checkout");
            // With no invoice in the arguments nothing is fetched and the item list stays empty.
            if (invoiceData != null) {
                loadInvoice(invoiceData.getInvoiceNumber());
            }
        }
    }

    private void attachItem(InvoiceData invoiceData) {
        // Set even when the invoice has no item list, so the button state follows checkout in
        // either case.
        btnNext.setVisibility(checkout ? View.GONE : View.VISIBLE);
        // Earlier rows are cleared, so a second response redraws the list instead of adding to it.
        llItem.removeAllViews();
        if (invoiceData.getItemPurchases() != null) {
            ItemPurchase purchase;
            // One row per purchased item, plus a final row for the total
            for (int i = 0; i < invoiceData.getItemPurchases().size() + 1; i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_purchase_2, llItem, false);
                CustomTextView tvItem = (CustomTextView) view.findViewById(R.id.tv_item);
                CustomTextView tvPrice = (CustomTextView) view.findViewById(R.id.tv_price);
                // With two items the loop runs for i = 0, 1 and 2. Rows 0 and 1 show each chapter
                // and price in gray, and i = 2, equal to the size, becomes the Total row in the
                // primary text color.
                if (i == invoiceData.getItemPurchases().size()) {
                    tvItem.setTextColor(ContextCompat.getColor(context, R.color.colorTextPrimary));
                    tvPrice.setTextColor(ContextCompat.getColor(context, R.color.colorTextPrimary));
                    tvItem.setText("Total");
                    // The total shown is the invoice's own subtotal, not a sum of the rows above.
                    tvPrice.setText(TextUtil.rupiahFormat(invoiceData.getSubTotal()));
                } else {
                    purchase = invoiceData.getItemPurchases().get(i);
                    tvItem.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
                    tvPrice.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
                    tvItem.setText(purchase.getChapterName());
                    tvPrice.setText(TextUtil.rupiahFormat(purchase.getPrice()));
                }
                llItem.addView(view);
            }
        }
    }

    /**
     * Attaches this fragment, then asks for the detail of the invoice number only while the
     * presenter reports it attached.
     */
    private void loadInvoice(String invoiceNumber) {
        purchasePresenter.attachView(this);
        if (purchasePresenter.isViewAttached()) {
            purchasePresenter.getDetailInvoice(invoiceNumber);
        }
    }

    @OnClick(R.id.btn_next)
    void onNext() {
        // Passes the fetched detail once showData has run, or the invoice from the arguments
        // before that.
        if (invoiceData != null) {
            InvoiceDetailActivity.start(context, invoiceData);
            // Finishing the host means going back from the detail screen does not return to this
            // summary.
            getBaseActivity().finish();
        }
    }

    @Override
    public void showData(InvoiceData data) {
        // Keeps the fetched detail so onNext passes it on.
        invoiceData = data;
        attachItem(invoiceData);
    }

    @Override
    public void isError(String message) {

    }

    @Override
    public void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter and detaches this fragment when its views go away, since showData
        // writes to them.
        purchasePresenter.destroy();
        purchasePresenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same teardown runs again when the fragment itself is destroyed.
        purchasePresenter.destroy();
        purchasePresenter.detachView();
    }
}
