/*
 * Shows the user's badges in a three-column grid. The presenter and adapter are created in
 * onViewCreated. The badge request is made in onActivityCreated, which runs later, so both objects
 * already exist when the fragment attaches itself to the presenter. Results come back through
 * showData, which appends them to the adapter. The presenter is destroyed together with the view,
 * and a new one is made the next time the view is built.
 */
package com.galnoria.farmaedu.fragment.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.profile.BadgesAdapter;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.model.Badge;
import com.galnoria.farmaedu.presenter.ProfilePresenter;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.GridMarginDecoration;

import java.util.List;

public class BadgeFragment extends BaseFragment implements DataView<List<Badge>> {

    @BindView(R.id.rv_badge)
    RecyclerView rvBadge;

    private ProfilePresenter profilePresenter;
    private BadgesAdapter badgesAdapter;

    public static BadgeFragment newInstance() {
        BadgeFragment fragment = new BadgeFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_badge, container, false);
        // Fills rvBadge from the inflated layout, so this must run before onViewCreated uses the
        // grid.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh presenter and adapter go with each new view, so a rebuilt view never shows the
        // rows of an earlier one.
        profilePresenter = new ProfilePresenter();
        badgesAdapter = new BadgesAdapter(context);
        // Three badges per row, with a spacing taken from the dimen_6dp resource that
        // GridMarginDecoration applies between cells.
        rvBadge.setLayoutManager(new GridLayoutManager(context, 3));
        rvBadge.addItemDecoration(new GridMarginDecoration(context, R.dimen.dimen_6dp));
        rvBadge.setAdapter(badgesAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    private void loadData(){
        // The fragment attaches itself each time it loads, and getBadges is only called when the
        // presenter reports the view as attached.
        profilePresenter.attachView(this);
        if (profilePresenter.isViewAttached()){
            profilePresenter.getBadges();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void isError(String message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showData(List<Badge> data) {
        // Appends the list to the adapter. Because the adapter is rebuilt with every view, the
        // rows here come only from this view's request.
        badgesAdapter.addAll(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter lives as long as the view, not as long as the fragment.
        profilePresenter.destroy();
        profilePresenter.detachView();
    }
}
