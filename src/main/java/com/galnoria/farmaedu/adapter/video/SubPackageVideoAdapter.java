/*
 * Shows SubPackageVideo items as coloured cards in a RecyclerView with a load-more footer at the
 * end. onCreateViewHolder wraps the view supplied for each type in a card or footer holder. Each
 * card holder's bind picks a background colour from the row position, then fills in the shortened
 * title and description, video count and completion percent from one SubPackageVideo. Unlike
 * PackageVideoAdapter there is no thumbnail, price or purchase state.
 */
package com.galnoria.farmaedu.adapter.video;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.BaseFooterRecyclerViewAdapter;
import com.galnoria.farmaedu.adapter.BaseFooterViewHolder;
import com.galnoria.farmaedu.adapter.BaseItemViewHolder;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.SubPackageVideo;
import com.galnoria.farmaedu.widget.CustomTextView;

public class SubPackageVideoAdapter extends BaseFooterRecyclerViewAdapter<SubPackageVideo, RecyclerView.ViewHolder>{

    public SubPackageVideoAdapter(Context context){
        super(context);
    }

    /**
     * Returns null for any view type besides item and footer.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 = item row, 1 = load-more footer
        if (viewType == TYPE_ITEM)
            return new SubPackageItemViewHolder(getView(parent, viewType), onItemClickListener);
        else if (viewType == TYPE_FOOTER)
            return new FooterViewHolder(getView(parent, viewType));
        else {
            return null;
        }
    }

    /**
     * All item rows use list_item_subpackage whatever the view type.
     */
    @Override protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_subpackage;
    }

    @Override protected int getFooterResourceLayout() {
        return R.layout.footer_load_more;
    }

    public class SubPackageItemViewHolder extends BaseItemViewHolder<SubPackageVideo> {
        @BindView(R.id.ll_progress)
        View viewProgress;
        @BindView(R.id.cv_package)
        CardView cvPackage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_chapters)
        TextView tvTotalChapter;
        @BindView(R.id.pb_package)
        ProgressBar pbPackage;
        @BindView(R.id.tv_percent)
        CustomTextView tvPercent;

        /**
         * Long-click and multi-click listeners come from the enclosing adapter's fields as they
         * are when the holder is created.
         */
        public SubPackageItemViewHolder(View v, OnItemClickListener listener) {
            super(v, listener, SubPackageVideoAdapter.this.onItemLongClickListener,
                    SubPackageVideoAdapter.this.onItemMultiClickListener);

        }

        /**
         * Each call recolours cvPackage from getAdapterPosition()%3 and rewrites every text and
         * progress view. Position 4 gives 4%3 = 1 and color_ec5d00, the same as position 1. With
         * no adapter position the call returns -1, Java's % keeps the sign, no branch matches and
         * the background stays as it was.
         */
        public void bind(SubPackageVideo subPackageVideo) {
            // cycle the card colour by row position
            if (getAdapterPosition()%3 == 0){
                cvPackage.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ecc600));
            }else if (getAdapterPosition()%3 == 1){
                cvPackage.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ec5d00));
            }else if (getAdapterPosition()%3 == 2){
                cvPackage.setBackgroundColor(ContextCompat.getColor(context, R.color.color_75a942));
            }

            // Titles and descriptions over 30 characters become their first 30 plus '...'; a
            // 31-character description shows as 33 characters.
            if (subPackageVideo.getChapterName().length() > 30){
                tvTitle.setText(subPackageVideo.getChapterName().subSequence(0,30)+"...");
            }else{
                tvTitle.setText(subPackageVideo.getChapterName());
            }
            if (subPackageVideo.getChapterDesc().length() > 30){
                tvDesc.setText(subPackageVideo.getChapterDesc().subSequence(0,30)+"...");
            }else{
                tvDesc.setText(subPackageVideo.getChapterDesc());
            }
            tvTotalChapter.setText(subPackageVideo.getTotalVideo()+" Video");
            // With max 100, a percent of 70 fills seven tenths of the bar and the label reads
            // '70%'.
            pbPackage.setMax(100);
            pbPackage.setProgress(subPackageVideo.getProgressPercent());
            tvPercent.setText(subPackageVideo.getProgressPercent()+"%");
        }

    }
    public class FooterViewHolder extends BaseFooterViewHolder {
        @BindView(R.id.ly_footer)
        View lyFooter;
        @BindView(R.id.pg_loading)
        ProgressBar pgLoading;

        public FooterViewHolder(View v) {
            super(v);

        }

        public void showFooter() {
            lyFooter.setVisibility(View.VISIBLE);
            pgLoading.setVisibility(View.VISIBLE);
        }

        /**
         * GONE hides the spinner and collapses the footer so it takes no space.
         */
        public void hideFooter() {
            lyFooter.setVisibility(View.GONE);
            pgLoading.setVisibility(View.GONE);
        }

        @Override
        public void enable(boolean enable) {

        }
    }
}
