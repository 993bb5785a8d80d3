/*
 * Adapts one chapter's VideoData list into item rows plus a load-more footer row, choosing the
 * holder by view type. Each item holder gets the adapter's click, long-click and multi-click
 * listeners when it is built, and sends taps on its download icon to the download listener with
 * the row's adapter position. On each bind, a video row asks DatabaseConfig whether a stored copy
 * exists, which opens and closes the local database for that row.
 */
package com.galnoria.farmaedu.adapter.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.BaseFooterRecyclerViewAdapter;
import com.galnoria.farmaedu.adapter.BaseFooterViewHolder;
import com.galnoria.farmaedu.adapter.BaseItemViewHolder;
import com.galnoria.farmaedu.database.DatabaseConfig;
import com.galnoria.farmaedu.database.MyDatabase;
import com.galnoria.farmaedu.listener.OnDownloadClickListener;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.VideoData;
import com.galnoria.farmaedu.widget.CustomTextView;

/**
 * Lists the contents of one chapter (video, quiz and agreement rows) with a load-more footer row.
 * Video rows carry a download icon, shown as done once the video is stored in the database.
 */
public class VideoAdapter extends BaseFooterRecyclerViewAdapter<VideoData, RecyclerView.ViewHolder>{

    /**
     * Receives the adapter position of a tapped download icon; the tap handler calls it with no
     * null check, so set it before rows can be tapped.
     */
    private OnDownloadClickListener onDownloadClickListener;

    public VideoAdapter(Context context, String chapterId){
        super(context);
    }

    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
        this.onDownloadClickListener = onDownloadClickListener;
    }

    /**
     * TYPE_ITEM and TYPE_FOOTER come from the base footer adapter, which decides where the footer
     * row falls.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 = item row, 1 = load-more footer
        if (viewType == TYPE_ITEM)
            return new VideoItemViewHolder(getView(parent, viewType), onItemClickListener);
        else if (viewType == TYPE_FOOTER)
            return new FooterViewHolder(getView(parent, viewType));
        else {
            return null;
        }
    }

    /**
     * Item rows share one layout for video, quiz and agreement entries; bind switches icons per
     * type.
     */
    @Override protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_video;
    }

    /**
     * The footer row has its own layout, holding the lyFooter container and the pgLoading spinner.
     */
    @Override protected int getFooterResourceLayout() {
        return R.layout.footer_load_more;
    }

    public class VideoItemViewHolder extends BaseItemViewHolder<VideoData> {
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_title)
        CustomTextView tvTitle;
        @BindView(R.id.tv_length)
        CustomTextView tvLength;
        @BindView(R.id.iv_done)
        ImageView ivDone;
        @BindView(R.id.iv_download)
        ImageView ivDownload;

        /**
         * The long-click and multi-click listeners are read from the adapter here, so they must be
         * set before rows are created to reach them.
         */
        public VideoItemViewHolder(View v, OnItemClickListener listener) {
            super(v, listener, VideoAdapter.this.onItemLongClickListener,
                    VideoAdapter.this.onItemMultiClickListener);

            // The click reports getAdapterPosition at tap time rather than a position captured
            // when the holder was built, so it stays right as rows move.
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoAdapter.this.onDownloadClickListener.onDownloadClick(getAdapterPosition());
                }
            });
        }

        public void bind(VideoData videoData) {
            tvTitle.setText(videoData.getVideoName());
            tvLength.setText(videoData.getVideoLength());
            // "Y" = watched, or agreed for an agreement.
            ivDone.setVisibility(videoData.getStatusVideo().equalsIgnoreCase("Y") ? View.VISIBLE : View.GONE);

            // The type string decides the row kind: "video" gets the play icon and the download
            // icon, and every other type hides the download icon.
            if (videoData.getType().equals("video")) {
                ivType.setImageResource(android.R.drawable.ic_media_play);
                ivDownload.setVisibility(View.VISIBLE);
                // The video id becomes the content_id key; for example id 42 looks up content_id
                // "42", and any stored row turns the icon into ic_done.
                boolean stored = DatabaseConfig.getWhereContentId(MyDatabase.newInstance(context), String.valueOf(videoData.getVideoId())) != null;
                ivDownload.setImageResource(stored ? R.drawable.ic_done : android.R.drawable.stat_sys_download);
            } else {
                // "quiz" shows the help icon; any other non-video type, such as an agreement,
                // shows the edit icon.
                ivType.setImageResource(videoData.getType().equals("quiz") ? android.R.drawable.ic_menu_help : android.R.drawable.ic_menu_edit);
                ivDownload.setVisibility(View.GONE);
            }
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

        @Override
        public void showFooter() {
            // The container and the spinner are both switched, so the footer takes no space when
            // it is hidden.
            lyFooter.setVisibility(View.VISIBLE);
            pgLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideFooter() {
            lyFooter.setVisibility(View.GONE);
            pgLoading.setVisibility(View.GONE);
        }

        /**
         * Left empty: the footer has nothing to enable or disable.
         */
        @Override
        public void enable(boolean enable) {

        }
    }
}
