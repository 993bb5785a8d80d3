/*
 * Shows a paged list of video packages with pull-to-refresh and endless scrolling, fetching each
 * page through VideoPresenter and receiving results through the DataView callbacks this class
 * implements. The fields page, lastPage and isLoadmore are shared by the scroll listener,
 * refreshData and those callbacks. They decide which page to request next, which progress
 * indicator to show, and whether a failed request rolls the page back. A tap on an item opens a
 * different screen depending on the item's sub-chapter flag and purchase status.
 */
package com.galnoria.farmaedu.fragment.interactive;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnoria.farmaedu.DetailPackageActivity;
import com.galnoria.farmaedu.PurchaseActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.SubTotalActivity;
import com.galnoria.farmaedu.adapter.video.PackageVideoAdapter;
import com.galnoria.farmaedu.event.InvoiceEvent;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.InvoiceData;
import com.galnoria.farmaedu.model.PackageVideo;
import com.galnoria.farmaedu.model.Session;
import com.galnoria.farmaedu.presenter.VideoPresenter;
import com.galnoria.farmaedu.service.bus.Bus;
import com.galnoria.farmaedu.utility.EndlessRecyclerOnScrollListener;
import com.galnoria.farmaedu.utility.PrefManager;
import com.galnoria.farmaedu.view.DataView;

import org.greenrobot.eventbus.Subscribe;

public class PackageVideoFragment extends BaseFragment implements DataView<com.galnoria.farmaedu.model.Package> {

    private LinearLayoutManager linearLayoutManager;
    private PackageVideoAdapter packageVideoAdapter;
    private Session session;
    private VideoPresenter videoPresenter;
    /**
     * Page most recently requested, or reported back by the server; it starts at 1.
     */
    int page = 1;
    /**
     * Last page the server reported. It stays 0 until the first showData, so before any response
     * arrives onLoadMore never fetches more.
     */
    private int lastPage = 0;
    /**
     * True while a load-more request is in flight. It selects the list footer instead of the swipe
     * spinner, and enables the page rollback in isError.
     */
    private boolean isLoadmore = false;

    @BindView(R.id.rv_package)
    RecyclerView rvPackage;
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    public static PackageVideoFragment newInstance() {
        return new PackageVideoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_package_video, container, false);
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
            tvTitle.setText(getString(R.string.cpd_online));
        }
        // Reads the stored session from preferences under this fixed key; the same key must be
        // used wherever the session is saved.
        session = PrefManager.getPref(context, "farmaeduPreferences.session", Session.class);
        videoPresenter = new VideoPresenter();
        Bus.register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and layout manager must exist before initListener and initScrollListener
        // run, because those methods use both objects.
        packageVideoAdapter = new PackageVideoAdapter(context);
        linearLayoutManager = new LinearLayoutManager(context);
        rvPackage.setLayoutManager(linearLayoutManager);
        rvPackage.setAdapter(packageVideoAdapter);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_17abdf);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        initListener();
        initScrollListener();
        // A view made anew (also on return from the back stack) starts from the first page.
        page = 1;
        loadData(page);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Attaches this fragment again before every request, so a call made after a detach reattaches
     * the view instead of sending the request with no view.
     */
    private void loadData(int page) {
        videoPresenter.attachView(this);
        if (videoPresenter.isViewAttached()) {
            videoPresenter.getChapters(context, page);
        }
    }

    /**
     * Resets paging to its starting state and installs a fresh scroll listener, so that endless
     * scrolling starts again from the top of the list.
     */
    private void refreshData() {
        page = 1;
        lastPage = 0;
        isLoadmore = false;
        initScrollListener();
        // The handler is created on the thread running onRefresh, so the clear and the reload run
        // on a later pass of that thread's message loop, after the callback returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                packageVideoAdapter.clear();
                loadData(page);
            }
        });
    }

    /**
     * Routes a tap by hasSubChapter, then by status compared without case. A paid-off item opens
     * SubPackageVideoFragment if it has sub-chapters and DetailPackageActivity if not. "unconfirm"
     * opens SubTotalActivity with true and "uncheckout" opens it with false. "unpaid" opens
     * PurchaseActivity. Any other status does nothing. getStatus() is dereferenced directly, so
     * each item needs a non-null status.
     */
    private void initListener() {
        packageVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (packageVideoAdapter.getData(position).isHasSubChapter()) {
                    if (packageVideoAdapter.getData(position).getStatus().equalsIgnoreCase("paid off")) {
                        moveFragment(SubPackageVideoFragment.newInstance(packageVideoAdapter.getData(position)));
                    } else if (packageVideoAdapter.getData(position).getStatus().equalsIgnoreCase("unconfirm")) {
                        String invoiceNumber = packageVideoAdapter.getData(position).getInvoiceNumber();
                        // TextUtils.isEmpty treats both null and "" as empty, so an item with no
                        // invoice number ignores the tap.
                        if (!TextUtils.isEmpty(invoiceNumber)) {
                            InvoiceData invoiceData = new InvoiceData();
                            invoiceData.setInvoiceNumber(invoiceNumber);
                            SubTotalActivity.start(context, invoiceData, true);
                        }
                    } else if (packageVideoAdapter.getData(position).getStatus().equalsIgnoreCase("uncheckout")) {
                        String invoiceNumber = packageVideoAdapter.getData(position).getInvoiceNumber();
                        if (!TextUtils.isEmpty(invoiceNumber)) {
                            InvoiceData invoiceData = new InvoiceData();
                            invoiceData.setInvoiceNumber(invoiceNumber);
                            SubTotalActivity.start(context, invoiceData, false);
                        }
                    } else if(packageVideoAdapter.getData(position).getStatus().equalsIgnoreCase("unpaid")) {
                        PurchaseActivity.start(context, packageVideoAdapter.getData(position));
                    }
                } else {
                    if (packageVideoAdapter.getData(position).getStatus().equalsIgnoreCase("paid off")) {
                        DetailPackageActivity.start(context, packageVideoAdapter.getData(position));
                    } else if (packageVideoAdapter.getData(position).getStatus().equalsIgnoreCase("unconfirm")) {
                        String invoiceNumber = packageVideoAdapter.getData(position).getInvoiceNumber();
                        if (!TextUtils.isEmpty(invoiceNumber)) {
                            InvoiceData invoiceData = new InvoiceData();
                            invoiceData.setInvoiceNumber(invoiceNumber);
                            SubTotalActivity.start(context, invoiceData, true);
                        }
                    } else if (packageVideoAdapter.getData(position).getStatus().equalsIgnoreCase("uncheckout")) {
                        String invoiceNumber = packageVideoAdapter.getData(position).getInvoiceNumber();
                        if (!TextUtils.isEmpty(invoiceNumber)) {
                            InvoiceData invoiceData = new InvoiceData();
                            invoiceData.setInvoiceNumber(invoiceNumber);
                            SubTotalActivity.start(context, invoiceData, false);
                        }
                    } else if(packageVideoAdapter.getData(position).getStatus().equalsIgnoreCase("unpaid")) {
                        PurchaseActivity.start(context, packageVideoAdapter.getData(position));
                    }
                }
            }
        });
    }

    private void initScrollListener() {
        // Clearing first keeps exactly one endless listener on the list, even after refreshData or
        // isError install a new one.
        rvPackage.clearOnScrollListeners();
        rvPackage.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if(page < lastPage) {
                    isLoadmore = true;
                    page++;
                    loadData(page);
                } else {
                    isLoadmore = false;
                }
            }
        });
    }

    @Subscribe
    public void onInvoiceEvent(InvoiceEvent event) {
        if (event == null) {
            return;
        } else {
            if (event.isHasInvoice()) {

            }
        }
    }

    @Override
    public void isError(String message) {
        // A failed load-more undoes the page++ from onLoadMore, for example 3 back to 2. It also
        // installs a fresh listener so a later scroll can request the same page again.
        if (isLoadmore) {
            page--;
            initScrollListener();
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Appends the new items, then takes page and lastPage from the response rather than trusting
     * the local counter.
     */
    @Override
    public void showData(com.galnoria.farmaedu.model.Package data) {
        packageVideoAdapter.addAll(data.getPackageVideos());
        page = data.getCurrentPage();
        lastPage = data.getLastPage();
    }

    @Override
    public void showProgress() {
        if(isLoadmore) {
            // The footer change is posted to the RecyclerView, so it runs on a later main-loop
            // pass instead of inside the scroll callback that started the load.
            rvPackage.post(new Runnable() {
                @Override
                public void run() {
                    packageVideoAdapter.setShowFooter(true);
                }
            });
        } else {
            if(swipeRefreshLayout != null) {
                // setRefreshing(true) is posted so it runs on a later message-loop pass. On the
                // first load this is after the layout has been attached.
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
        if(isLoadmore) {
            rvPackage.post(new Runnable() {
                @Override
                public void run() {
                    packageVideoAdapter.setShowFooter(false);
                }
            });
        } else {
            // The null check covers calls that arrive after the bound views have been released.
            if(swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the bus and tears down the presenter when the view goes away, so
        // callbacks stop reaching views that no longer exist.
        super.onDestroyView();
        Bus.unregister(this);
        videoPresenter.destroy();
        videoPresenter.detachView();
    }

    @Override
    public void onDestroy() {
        // Repeats the same bus and presenter teardown when the fragment itself is destroyed.
        super.onDestroy();
        Bus.unregister(this);
        videoPresenter.destroy();
        videoPresenter.detachView();
    }
}
