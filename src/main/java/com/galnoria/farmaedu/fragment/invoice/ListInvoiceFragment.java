/*
 * Shows a paged list of invoices fetched by PurchasePresenter. It supports pull-to-refresh, loads
 * further pages as the list scrolls, and shows an empty view when a response carries no rows. page
 * and lastPage hold the server's paging position: showData copies them from each non-empty
 * response, and the scroll listener requests page + 1 only while page is below lastPage.
 * isLoadmore marks a next-page request, so the progress callbacks choose the list footer over the
 * swipe spinner and isError knows to step page back. Tapping a row opens SubTotalActivity for that
 * invoice.
 */
package com.galnoria.farmaedu.fragment.invoice;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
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

public class ListInvoiceFragment extends BaseFragment implements DataView<Invoice> {
    @BindView(R.id.rv_invoice)
    RecyclerView rvInvoice;
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_empty)
    View viewEmpty;

    /**
     * First page to request, then the server's current page.
     */
    int page = 1;
    /**
     * Stays 0 until a non-empty response arrives, which keeps onLoadMore from requesting anything
     * earlier.
     */
    private int lastPage = 0;
    private boolean isLoadmore = false;
    private LinearLayoutManager linearLayoutManager;
    private InvoiceAdapter invoiceAdapter;
    private PurchasePresenter purchasePresenter;

    public static ListInvoiceFragment newInstance() {
        return new ListInvoiceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_invoice, container, false);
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
        // Created before onActivityCreated, which sends the first request through it.
        purchasePresenter = new PurchasePresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and layout manager must exist before initListener, which uses both.
        invoiceAdapter = new InvoiceAdapter(context);
        linearLayoutManager = new LinearLayoutManager(context);
        rvInvoice.setLayoutManager(linearLayoutManager);
        rvInvoice.setAdapter(invoiceAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.color_17abdf);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        initListener();
        // The first page is requested only after the adapter is in place, since showData appends
        // to it.
        loadData(page);
    }

    /**
     * Re-attaches on each call and sends the request only while the presenter reports the view
     * attached.
     */
    private void loadData(int page) {
        purchasePresenter.attachView(this);
        if (purchasePresenter.isViewAttached()) {
            purchasePresenter.getListInvoice(page);
        }
    }

    private void refreshData() {
        // Goes back to page 1 but keeps lastPage from the previous response until the new one
        // arrives.
        page = 1;
        isLoadmore = false;
        // A fresh load-more listener, as the old one counted the rows before the refresh.
        initListener();
        // Clearing and reloading are posted to the current thread's queue, so they run after
        // onRefresh returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                invoiceAdapter.clear();
                loadData(page);
            }
        });
    }

    /**
     * Installs the row click handler and a load-more scroll listener; isError and refreshData call
     * it again, so the earlier scroll listeners are cleared first.
     */
    private void initListener() {
        invoiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SubTotalActivity.start(context, invoiceAdapter.getData(position), true);
            }
        });

        rvInvoice.clearOnScrollListeners();
        rvInvoice.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Example: after a response with current page 1 and last page 4, reaching the end
                // asks for page 2; when page reaches 4 the flag is cleared and nothing is sent.
                if (page < lastPage) {
                    isLoadmore = true;
                    page++;
                    loadData(page);
                } else {
                    isLoadmore = false;
                }
            }
        });
    }

    @Override
    public void showData(Invoice data) {
        // An empty row list shows the empty view and leaves page and lastPage as they were.
        if (data.getInvoiceData().size() > 0) {
            invoiceAdapter.addAll(data.getInvoiceData());
            page = data.getCurrentPage();
            lastPage = data.getLastPage();

            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void isError(String message) {
        if (isLoadmore) {
            // Undoes the increment from onLoadMore and reinstalls the listeners, so a later scroll
            // retries the same page.
            page--;
            initListener();
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // A next-page load shows the adapter footer, posted to the list's queue; the first load
        // and refreshes use the swipe spinner.
        if (isLoadmore) {
            rvInvoice.post(new Runnable() {
                @Override
                public void run() {
                    invoiceAdapter.setShowFooter(true);
                }
            });
        } else {
            if (swipeRefreshLayout != null) {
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
    public void hideProgress() {
        if (isLoadmore) {
            rvInvoice.post(new Runnable() {
                @Override
                public void run() {
                    invoiceAdapter.setShowFooter(false);
                }
            });
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter and detaches this fragment along with its views, since the
        // callbacks write to them.
        purchasePresenter.destroy();
        purchasePresenter.detachView();
    }
}
