/*
 * Shows PackageVideo items in a RecyclerView with a load-more spinner row at the end.
 * onCreateViewHolder takes the view that the inherited getView returns for the requested type and
 * wraps it in a row or footer holder; the two layout hooks name the row and footer layouts. Each
 * row holder's bind fills its views from one PackageVideo: thumbnail, purchase or progress section
 * by status, shortened title and description, video count, price and completion percent.
 */
package com.galnoria.farmaedu.adapter.video;

import android.content.Context;
import android.support.v7.widget.CardView;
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
import com.galnoria.farmaedu.utility.TextUtil;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.squareup.picasso.Picasso;

public class PackageVideoAdapter extends BaseFooterRecyclerViewAdapter<PackageVideo, RecyclerView.ViewHolder>{

    public PackageVideoAdapter(Context context){
        super(context);
    }

    /**
     * Any view type other than the two handled returns null, so adding a type means adding a
     * branch here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 = item row, 1 = load-more footer
        if (viewType == TYPE_ITEM)
            return new PackageItemViewHolder(getView(parent, viewType), onItemClickListener);
        else if (viewType == TYPE_FOOTER)
            return new FooterViewHolder(getView(parent, viewType));
        else {
            return null;
        }
    }

    /**
     * viewType is ignored: every item row uses list_item_package.
     */
    @Override protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_package;
    }

    @Override protected int getFooterResourceLayout() {
        return R.layout.footer_load_more;
    }

    public class PackageItemViewHolder extends BaseItemViewHolder<PackageVideo> {
        @BindView(R.id.ll_purchase)
        View viewPurchase;
        @BindView(R.id.ll_progress)
        View viewProgress;
        @BindView(R.id.img)
        ImageView img;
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
        @BindView(R.id.tv_price)
        CustomTextView tvPrice;
        @BindView(R.id.tv_status)
        CustomTextView tvStatus;
        @BindView(R.id.btn_buy)
        CardView btnBuy;


        /**
         * Only the click listener comes in as an argument; the long-click and multi-click
         * listeners are read from the enclosing adapter's fields, which this inner class can
         * reach, so the holder gets whatever they hold when it is created.
         */
        public PackageItemViewHolder(View v, OnItemClickListener listener) {
            super(v, listener, PackageVideoAdapter.this.onItemLongClickListener,
                    PackageVideoAdapter.this.onItemMultiClickListener);

        }

        /**
         * Picasso loads the thumbnail in the background and sets it into img when it arrives.
         */
        public void bind(PackageVideo packageVideo) {
            Picasso.with(context)
                    .load(packageVideo.getChapterThumb())
                    .into(img);
            // Status is matched ignoring case: 'paid off' shows the progress section and hides the
            // purchase section; the other three show the purchase section, with the buy button for
            // 'unpaid' and the status text in its place for 'unconfirm' and 'uncheckout'.
            if (packageVideo.getStatus().equalsIgnoreCase("paid off")){
                viewProgress.setVisibility(View.VISIBLE);
                viewPurchase.setVisibility(View.GONE);
            }else if (packageVideo.getStatus().equalsIgnoreCase("unpaid")){
                viewProgress.setVisibility(View.GONE);
                viewPurchase.setVisibility(View.VISIBLE);
                btnBuy.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);

            }else if (packageVideo.getStatus().equalsIgnoreCase("unconfirm")){
                viewProgress.setVisibility(View.GONE);
                viewPurchase.setVisibility(View.VISIBLE);
                btnBuy.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(packageVideo.getStatus());
            }else if (packageVideo.getStatus().equalsIgnoreCase("uncheckout")){
                viewProgress.setVisibility(View.GONE);
                viewPurchase.setVisibility(View.VISIBLE);
                btnBuy.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(packageVideo.getStatus());
            }
            // Text longer than 30 characters is cut to its first 30 plus '...', so a 42-character
            // name shows as 33 characters; exactly 30 is shown whole.
            if (packageVideo.getChapterName().length() > 30){
                tvTitle.setText(packageVideo.getChapterName().subSequence(0,30)+"...");
            }else{
                tvTitle.setText(packageVideo.getChapterName());
            }
            if (packageVideo.getChapterDesc().length() > 30){
                tvDesc.setText(packageVideo.getChapterDesc().subSequence(0,30)+"...");
            }else{
                tvDesc.setText(packageVideo.getChapterDesc());
            }

            // A count of 12 displays as '12 Video'.
            tvTotalChapter.setText(packageVideo.getTotalVideo()+" Video");
            tvPrice.setText(TextUtil.rupiahFormat(packageVideo.getPrice()));
            // Max is fixed at 100 so the progress value reads as a percentage; 45 fills the bar to
            // 45% and the label shows '45%'.
            pbPackage.setMax(100);
            pbPackage.setProgress(packageVideo.getProgressPercent());
            tvPercent.setText(packageVideo.getProgressPercent()+"%");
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
         * GONE rather than INVISIBLE, so the hidden footer takes no height at the end of the list.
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
