/*
 * Lists practice levels as cards, each showing the level number, a lock when the level is closed,
 * and up to three earned stars. The adapter builds holders from the base adapter's view and click
 * listener. bind reads the level's status flag and best star count and sets every view on each
 * call, so recycled cards never keep another level's state.
 */
package com.galnoria.farmaedu.adapter.practice;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.BaseItemViewHolder;
import com.galnoria.farmaedu.adapter.BaseRecyclerViewAdapter;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.LevelData;
import com.galnoria.farmaedu.widget.CustomTextView;

public class PracticeAdapter extends BaseRecyclerViewAdapter<LevelData, PracticeAdapter.PracticeItemViewHolder> {

    public PracticeAdapter(Context context) {
        super(context);
    }

    @Override
    public PracticeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PracticeItemViewHolder(getView(parent, viewType), onItemClickListener);
    }

    protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_practice;
    }

    public class PracticeItemViewHolder extends BaseItemViewHolder<LevelData> {

        @BindView(R.id.tv_level)
        CustomTextView tvLevel;

        @BindView(R.id.cv_content)
        CardView cvContent;

        @BindView(R.id.ll_content)
        LinearLayout llContent;

        @BindView(R.id.iv_lock)
        ImageView ivLock;

        @BindView(R.id.iv_star_1)
        ImageView ivStar1;

        @BindView(R.id.iv_star_2)
        ImageView ivStar2;

        @BindView(R.id.iv_star_3)
        ImageView ivStar3;

        public PracticeItemViewHolder(View view, OnItemClickListener onItemClickListener) {
            // Unlike the multiple-choice holder, this passes only the click listener up, not the
            // long-click or multi-click ones.
            super(view, onItemClickListener);
        }

        @Override
        public void bind(final LevelData levelData) {

            // Status is compared without regard to case. "Y" gives the first card colour and any
            // other value gives the second. Only "N" shows the lock and hides the content, so a
            // status that is neither keeps the content visible, with the second card colour and no
            // lock.
            cvContent.setCardBackgroundColor(levelData.getStatus().equalsIgnoreCase("Y") ? context.getResources().getColor(R.color.color_d1eef9) : context.getResources().getColor(R.color.color_e5e8e9));
            ivLock.setVisibility(levelData.getStatus().equalsIgnoreCase("N") ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE keeps the content's space, so locked and unlocked cards
            // keep the same layout.
            llContent.setVisibility(levelData.getStatus().equalsIgnoreCase("N") ? View.INVISIBLE : View.VISIBLE);
            tvLevel.setText(String.valueOf(levelData.getLevel()));

            // The best star count fills stars from left to right. For example, 2 fills the first
            // two and empties the third, and any value outside 1 to 3, such as 0, empties all
            // three.
            if (levelData.getBest_star() == 1) {
                ivStar1.setImageResource(R.drawable.star_active);
                ivStar2.setImageResource(R.drawable.star_inactive);
                ivStar3.setImageResource(R.drawable.star_inactive);
            } else if (levelData.getBest_star() == 2) {
                ivStar1.setImageResource(R.drawable.star_active);
                ivStar2.setImageResource(R.drawable.star_active);
                ivStar3.setImageResource(R.drawable.star_inactive);
            } else if (levelData.getBest_star() == 3) {
                ivStar1.setImageResource(R.drawable.star_active);
                ivStar2.setImageResource(R.drawable.star_active);
                ivStar3.setImageResource(R.drawable.star_active);
            } else {
                ivStar1.setImageResource(R.drawable.star_inactive);
                ivStar2.setImageResource(R.drawable.star_inactive);
                ivStar3.setImageResource(R.drawable.star_inactive);
            }
        }
    }

}
