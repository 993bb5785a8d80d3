/*
 * Shows a summary of one package passed in as an argument: its name, its price formatted by
 * TextUtil.rupiahFormat, its description and a single line item. The Next button opens
 * InvoiceActivity for that package. newInstance stores the package under the class's simple name,
 * and onActivityCreated reads it back with that same key.
 */
package com.galnoria.farmaedu.fragment.interactive;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnoria.farmaedu.InvoiceActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.model.PackageVideo;
import com.galnoria.farmaedu.utility.TextUtil;
import com.galnoria.farmaedu.widget.CustomTextView;

public class PurchaseFragment extends BaseFragment {

    private PackageVideo packageVideo;

    @BindView(R.id.tv_package_name)
    CustomTextView tvPackageName;
    @BindView(R.id.tv_price)
    CustomTextView tvPrice;
    @BindView(R.id.tv_desc)
    CustomTextView tvDesc;
    @BindView(R.id.ll_item)
    LinearLayout llItem;

    /**
     * The bundle key must match the one read in onActivityCreated, or the package is never found.
     */
    public static PurchaseFragment newInstance(PackageVideo packageVideo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PurchaseFragment.class.getSimpleName(), packageVideo);
        PurchaseFragment fragment = new PurchaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_purchase, container, false);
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
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, packageVideo stays null, the views keep their layout defaults, and
        // Next does nothing.
        if(getArguments() != null) {
            packageVideo = getArguments().getParcelable(PurchaseFragment.class.getSimpleName());
            attachItem(packageVideo);
        }
    }

    /**
     * Runs after onCreateView has bound the views, so the bound fields are ready to set.
     */
    private void attachItem(PackageVideo packageVideo) {
        tvPackageName.setText(packageVideo.getChapterName());
        tvPrice.setText(TextUtil.rupiahFormat(packageVideo.getPrice()));
        tvDesc.setText(packageVideo.getChapterDesc());
        // Removing the old children first means repeated calls leave one row instead of stacking
        // copies.
        llItem.removeAllViews();
        // Passing llItem as parent with attach false applies that parent's layout params; addView
        // below does the attaching.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_purchase, llItem, false);
        CustomTextView tvItem = (CustomTextView) rootView.findViewById(R.id.tv_item);
        // Builds text such as "Pharmacology (12 Video)" from the chapter name and video count.
        tvItem.setText(packageVideo.getChapterName() + " (" + packageVideo.getTotalVideo() + " Video)");
        llItem.addView(rootView);
    }

    @OnClick(R.id.btn_next)
    void onNextClick() {
        if(packageVideo != null) {
            InvoiceActivity.start(context, packageVideo);
            // Finishing the host activity after starting the invoice screen means Back from the
            // invoice does not return to this summary.
            getBaseActivity().finish();
        }
    }
}
