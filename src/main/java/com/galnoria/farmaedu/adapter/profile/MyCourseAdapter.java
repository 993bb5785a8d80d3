/*
 * Lists the user's course packages with a load-more footer at the end. onCreateViewHolder picks
 * the row holder or the footer holder from the view type the footer base adapter reports. bind
 * fills a row with the chapter's thumbnail, its shortened title and description, the video count
 * and the progress. The footer holder has show and hide calls that toggle the footer container and
 * its spinner together.
 */
package com.galnoria.farmaedu.adapter.profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.BaseFooterRecyclerViewAdapter;
import com.galnoria.farmaedu.adapter.BaseFooterViewHolder;
import com.galnoria.farmaedu.adapter.BaseItemViewHolder;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.PackageVideo;
import com.squareup.picasso.Picasso;

public class MyCourseAdapter extends BaseFooterRecyclerViewAdapter<PackageVideo, RecyclerView.ViewHolder> {

    public MyCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 = item row, 1 = load-more footer
        if (viewType == TYPE_ITEM)
            return new PackageItemViewHolder(getView(parent, viewType), onItemClickListener);
        else if (viewType == TYPE_FOOTER)
            return new FooterViewHolder(getView(parent, viewType));
        return null;
    }

    protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_package;
    }

    protected int getFooterResourceLayout() {
        return R.layout.footer_load_more;
    }

    public class PackageItemViewHolder extends BaseItemViewHolder<PackageVideo> {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_desc)
        TextView tvDesc;

        @BindView(R.id.ll_purchase)
        View viewPurchase;

        @BindView(R.id.ll_progress)
        View viewProgress;

        @BindView(R.id.tv_chapters)
        TextView tvTotalChapter;

        @BindView(R.id.pb_package)
        ProgressBar pbPackage;

        @BindView(R.id.tv_percent)
        TextView tvPercent;

        @BindView(R.id.img)
        ImageView img;

        public PackageItemViewHolder(View view, OnItemClickListener onItemClickListener) {
            // Hands the adapter's long-click and multi-click listeners to the base holder along
            // with the click listener.
            super(view, onItemClickListener, onItemLongClickListener, onItemMultiClickListener);
        }

        @Override
        public void bind(final PackageVideo packageVideo) {

            // The progress area is always shown and the purchase area always hidden, so rows here
            // show progress instead of a purchase option.
            viewProgress.setVisibility(View.VISIBLE);
            viewPurchase.setVisibility(View.GONE);

            // Picasso fetches the image named by getChapterThumb and sets it on img once it is
            // ready, so the row does not wait for it.
            Picasso.with(context).load(packageVideo.getChapterThumb()).into(img);

            // Texts over 30 characters keep their first 30 plus "...". A 40-character name shows
            // as 33 characters, and a name of exactly 30 stays whole.
            if (packageVideo.getChapterName().length() > 30) {
                tvTitle.setText(packageVideo.getChapterName().subSequence(0, 30) + "...");
            } else
                tvTitle.setText(packageVideo.getChapterName());

            if (packageVideo.getChapterDesc().length() > 30) {
                tvDesc.setText(packageVideo.getChapterDesc().subSequence(0, 30) + "...");
            } else
                tvDesc.setText(packageVideo.getChapterDesc());

            // The bar's max is fixed at 100, so getProgressPercent maps directly onto it. A value
            // of 45 fills the bar to 45 and the label reads "45%".
            tvTotalChapter.setText(packageVideo.getTotalVideo() + " Video");
            pbPackage.setMax(100);
            pbPackage.setProgress(packageVideo.getProgressPercent());
            tvPercent.setText(packageVideo.getProgressPercent() + "%");

        }
    }

    public class FooterViewHolder extends BaseFooterViewHolder {
        @BindView(R.id.ly_footer)
        View lyFooter;

        @BindView(R.id.pg_loading)
        ProgressBar pgLoading;

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The container and the spinner change together, so the footer never shows a container
         * without its spinner.
         */
        public void showFooter() {
            lyFooter.setVisibility(View.VISIBLE);
            pgLoading.setVisibility(View.VISIBLE);
        }


        public void hideFooter() {
            lyFooter.setVisibility(View.GONE);
            pgLoading.setVisibility(View.GONE);
        }

        @Override
        public void enable(boolean enable) {

        }
    }

}
