/*
 * Shows the invoice for one PackageVideo passed in the fragment arguments. Once the activity
 * exists, it shows the package name and price and a two-row breakdown, then asks PurchasePresenter
 * to add the package to the cart. The presenter brackets the request with showProgress and
 * hideProgress. It then calls showData, which either stores the returned InvoiceData or toasts the
 * error message. The Next button opens InvoiceDetailActivity only after InvoiceData has arrived.
 * The presenter is destroyed and detached when the view goes and again when the fragment goes.
 */
package com.galnoria.farmaedu.fragment.interactive;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnoria.farmaedu.InvoiceDetailActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.model.InvoiceData;
import com.galnoria.farmaedu.model.PackageVideo;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.presenter.PurchasePresenter;
import com.galnoria.farmaedu.utility.TextUtil;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.CustomTextView;

public class InvoiceFragment extends BaseFragment implements DataView<Response<InvoiceData>> {

    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_package_name)
    CustomTextView tvPackageName;
    @BindView(R.id.tv_price)
    CustomTextView tvPrice;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    private PurchasePresenter purchasePresenter;
    private PackageVideo packageVideo;
    /**
     * Stays null until a successful response; onNext does nothing while it is null.
     */
    private InvoiceData invoiceData;

    public static InvoiceFragment newInstance(PackageVideo packageVideo) {
        Bundle args = new Bundle();
        // The class's simple name is the argument key, and onActivityCreated reads it back with
        // the same key.
        args.putParcelable(InvoiceFragment.class.getSimpleName(), packageVideo);
        InvoiceFragment fragment = new InvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_invoice, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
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
        // Must exist before onActivityCreated, which runs after onViewCreated and uses the
        // presenter in addToCart.
        purchasePresenter = new PurchasePresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments or no package, nothing is filled in and no cart request is sent, so
        // invoiceData stays null and Next does nothing.
        if (getArguments() != null) {
            packageVideo = getArguments().getParcelable(InvoiceFragment.class.getSimpleName());
            if (packageVideo != null) {
                attachItem(packageVideo);
                addToCart(packageVideo.getId());
            }
        }
    }

    private void attachItem(PackageVideo packageVideo) {
        // The info block is made visible only here, once a package is known.
        llInfo.setVisibility(View.VISIBLE);
        tvPackageName.setText(packageVideo.getChapterName());
        tvPrice.setText(TextUtil.rupiahFormat(packageVideo.getPrice()));

        // Clearing first makes a repeated call replace the rows rather than add more.
        llItem.removeAllViews();
        // Always builds exactly two rows. Row 0 shows the package name in gray and row 1 shows
        // "Total" in the primary color. Both show the same formatted price because the invoice
        // holds a single package.
        for (int i=0; i<2; i++) {
            // llItem is passed so the row gets its layout params, but it is not attached yet;
            // addView below attaches it.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_purchase_2, llItem, false);
            CustomTextView item = view.findViewById(R.id.tv_item);
            CustomTextView price = view.findViewById(R.id.tv_price);
            if (i == 0) {
                item.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
                price.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
                item.setText(packageVideo.getChapterName());
                price.setText(TextUtil.rupiahFormat(packageVideo.getPrice()));
            } else {
                item.setTextColor(ContextCompat.getColor(context, R.color.colorTextPrimary));
                price.setTextColor(ContextCompat.getColor(context, R.color.colorTextPrimary));
                item.setText("Total");
                price.setText(TextUtil.rupiahFormat(packageVideo.getPrice()));
            }
            llItem.addView(view);
        }
    }

    @OnClick(R.id.btn_next)
    void onNext() {
        // A tap before the response arrives, or after an error response, is ignored.
        if (invoiceData != null) {
            InvoiceDetailActivity.start(context, invoiceData);
            // Finishing the host activity removes the invoice screen from the back stack.
            getBaseActivity().finish();
        }
    }

    private void addToCart(String packageId) {
        // The cart request is sent only if attaching the view succeeded.
        purchasePresenter.attachView(this);
        if (purchasePresenter.isViewAttached()) {
            purchasePresenter.addToCart(packageId);
        }
    }

    @Override
    public void showData(Response<InvoiceData> invoiceDataResponse) {
        // On an error response, invoiceData keeps its earlier value, null the first time, and only
        // the message is shown.
        if (!invoiceDataResponse.isError()) {
            invoiceData = invoiceDataResponse.getData();
        } else {
            Toast.makeText(context, invoiceDataResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
        // The button is disabled and grayed while the request runs; hideProgress re-enables it
        // whatever the outcome.
        btnNext.setEnabled(false);
        btnNext.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_button_gray_rounded));
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        btnNext.setEnabled(true);
        btnNext.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_button_primary_rounded));
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The same pair runs again in onDestroy, so a normal teardown calls destroy and detachView
        // twice.
        purchasePresenter.destroy();
        purchasePresenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        purchasePresenter.destroy();
        purchasePresenter.detachView();
    }

    @Override
    public void isError(String message) {
    }
}
