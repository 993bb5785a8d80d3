/*
 * Lists the user's courses page by page. onActivityCreated installs the item click and scroll
 * listeners, resets the page to 1 and asks the presenter for that page. Scrolling near the end
 * requests the next page while page is below lastPage, and sets isLoadmore so the progress
 * callbacks toggle the list footer. showData appends the items and takes the page numbers from the
 * response. A failed next-page load rolls the page back and installs a new scroll listener.
 */
package com.galnoria.farmaedu.fragment.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnoria.farmaedu.DetailPackageActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.profile.MyCourseAdapter;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.fragment.interactive.SubPackageVideoFragment;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.Package;
import com.galnoria.farmaedu.presenter.ProfilePresenter;
import com.galnoria.farmaedu.utility.EndlessRecyclerOnScrollListener;
import com.galnoria.farmaedu.view.DataView;

public class MyCourseFragment extends BaseFragment implements DataView<Package> {

    @BindView(R.id.rv_package)
    RecyclerView rvPackage;
    @BindView(R.id.view_empty)
    View viewEmpty;

    private ProfilePresenter profilePresenter;
    private MyCourseAdapter myCourseAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * The page last requested or reported. It is overwritten by each response's current page.
     */
    int page = 1;
    /**
     * Zero until the first response arrives, so no next page can be requested before then.
     */
    private int lastPage = 0;
    /**
     * True while the pending request is for a next page. It decides whether the progress callbacks
     * touch the footer.
     */
    private boolean isLoadmore = false;

    public static MyCourseFragment newInstance(){
        MyCourseFragment fragment = new MyCourseFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycourse, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        profilePresenter = new ProfilePresenter();
        myCourseAdapter = new MyCourseAdapter(context);
        linearLayoutManager = new LinearLayoutManager(context);
        rvPackage.setLayoutManager(linearLayoutManager);
        rvPackage.setAdapter(myCourseAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListener();
        initScrollListener();
        // A view made anew (also on return from the back stack) starts from the first page.
        page = 1;
        loadData(page);
    }

    private void loadData(int page){
        profilePresenter.attachView(this);
        if (profilePresenter.isViewAttached()){
            profilePresenter.getMyCourse(page);
        }
    }

    private void initListener(){
        myCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items with sub chapters open inside this screen; the rest open the detail
                // activity.
                if (myCourseAdapter.getData(position).isHasSubChapter()){
                    moveFragment(SubPackageVideoFragment.newInstance(myCourseAdapter.getData(position)));
                }else {
                    DetailPackageActivity.start(context, myCourseAdapter.getData(position));
                }
            }
        });
    }

    private void initScrollListener(){
        // Clears existing listeners so only one endless-scroll listener ever requests pages.
        rvPackage.clearOnScrollListeners();
        rvPackage.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int current_page) {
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
    public void showData(Package data) {
        // A response with videos appends them and adopts the server's page numbers. For example,
        // currentPage 2 of lastPage 5 allows three more loads, for pages 3 to 5.
        if (data.getPackageVideos().size() > 0) {
            myCourseAdapter.addAll(data.getPackageVideos());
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
            // Posted so the footer change runs after the current scroll or layout pass, since
            // RecyclerView rejects adapter updates during those passes.
            rvPackage.post(new Runnable() {
                @Override
                public void run() {
                    myCourseAdapter.setShowFooter(true);
                }
            });
        }
    }

    @Override
    public void isError(String message) {
        if (isLoadmore) {
            // Undoes the increment from onLoadMore, so the next scroll asks for the same page
            // again, and then replaces the scroll listener.
            page--;
            initScrollListener();
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideProgress() {
        if (isLoadmore){
            rvPackage.post(new Runnable() {
                @Override
                public void run() {
                    myCourseAdapter.setShowFooter(false);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new presenter is made with the next view in onViewCreated.
        profilePresenter.destroy();
        profilePresenter.detachView();
    }
}
