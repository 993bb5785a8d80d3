/*
 * Lists the user's invoices page by page, with pull-to-refresh. The presenter is created in
 * onViewCreated. The adapter, layout manager, refresh listener and click and scroll listeners are
 * set up in onActivityCreated, before the first load. A refresh resets the page to 1, clears the
 * adapter and loads again. Progress shows as a list footer during a next-page load and as the
 * swipe spinner otherwise. Tapping an invoice opens SubTotalActivity for it.
 */
package com.galnoria.farmaedu.fragment.profile;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.SubTotalActivity;
import com.galnoria.farmaedu.adapter.invoice.InvoiceAdapter;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.Invoice;
import com.galnoria.farmaedu.presenter.PurchasePresenter;
import com.galnoria.farmaedu.utility.EndlessRecyclerOnScrollListener;
import com.galnoria.farmaedu.view.DataView;

public class MyInvoiceFragment extends BaseFragment implements DataView<Invoice> {

    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_invoice)
    RecyclerView rvInvoice;
    @BindView(R.id.view_empty)
    View viewEmpty;

    private PurchasePresenter purchasePresenter;
    private InvoiceAdapter invoiceAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * The page last requested or reported, overwritten by each response's current page. On a first
     * creation it is 1.
     */
    int page = 1;
    private int lastPage = 0;
    /**
     * True only while a next-page request is pending. Otherwise progress uses the swipe spinner.
     */
    private boolean isLoadmore = false;

    public static MyInvoiceFragment newInstance() {
        MyInvoiceFragment fragment = new MyInvoiceFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myinvoice, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        purchasePresenter = new PurchasePresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        invoiceAdapter = new InvoiceAdapter(context);
        linearLayoutManager = new LinearLayoutManager(context);
        rvInvoice.setLayoutManager(linearLayoutManager);
        rvInvoice.setAdapter(invoiceAdapter);
        // Sets the spinner color from the color_17abdf resource.
        swipeRefreshLayout.setColorSchemeResources(R.color.color_17abdf);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        initListener();
        loadData(page);
    }

    private void loadData(int page){
        purchasePresenter.attachView(this);
        if (purchasePresenter.isViewAttached()){
            purchasePresenter.getListInvoice(page);
        }
    }

    private void refreshData(){
        // Resetting isLoadmore makes the refresh show the spinner instead of the footer.
        page = 1;
        isLoadmore = false;
        // A fresh load-more listener, as the old one counted the rows before the refresh.
        initListener();
        // The clear and the reload are posted to the main thread's queue, so they run after
        // onRefresh returns and clear comes before the first page is appended.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                invoiceAdapter.clear();
                loadData(page);
            }
        });
    }

    private void initListener() {
        invoiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the tapped invoice, passing true as the third argument.
                SubTotalActivity.start(context, invoiceAdapter.getData(position), true);
            }
        });

        // Called again on refresh and on a failed next-page load, so clearing first keeps a single
        // listener.
        rvInvoice.clearOnScrollListeners();
        rvInvoice.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int current_page) {
                // For example, with page 1 and lastPage 4, page becomes 2 and is requested; once
                // page reaches 4, scrolling only clears isLoadmore.
                if (page < lastPage){
                    isLoadmore = true;
                    page++;
                    loadData(page);
                }else {
                    isLoadmore = false;
                }
            }
        });



    }
    @Override
    public void showData(Invoice data) {
        // An empty invoice list shows the placeholder and leaves page and lastPage unchanged.
        if (data.getInvoiceData().size() > 0) {
            invoiceAdapter.addAll(data.getInvoiceData());
            page = data.getCurrentPage();
            lastPage = data.getLastPage();
            viewEmpty.setVisibility(View.GONE);
        }else {
            viewEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        if (isLoadmore){
            rvInvoice.post(new Runnable() {
                @Override
                public void run() {
                    invoiceAdapter.setShowFooter(true);
                }
            });
        }else {
            // Skipped once the view has been unbound and the field is null.
            if (swipeRefreshLayout != null){
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }

        }
    }

    @Override
    public void isError(String message) {
        if (isLoadmore) {
            // Undoes the increment so the next scroll requests the same page again with a fresh
            // scroll listener.
            page--;
            initListener();
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideProgress() {
        if (isLoadmore){
            rvInvoice.post(new Runnable() {
                @Override
                public void run() {
                    invoiceAdapter.setShowFooter(false);
                }
            });
        }else {
            if (swipeRefreshLayout != null){
                // Unlike showProgress, this stops the spinner directly instead of posting it.
                swipeRefreshLayout.setRefreshing(false);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        purchasePresenter.destroy();
        purchasePresenter.detachView();
    }
}
