/*
 * Runs a practice session for one level. It reads the level from the arguments, has
 * PracticePresenter fetch that level's questions, and in showData loads them as child pages of a
 * pager whose swiping is turned off. Each answered question arrives as a PracticeEvent on the Bus.
 * onPracticeEvent adds that event's correct count to a running total, then advances the pager, the
 * progress bar and the percentage text. After the last question it finishes the activity and opens
 * FinallyPracticeActivity with the totals. The fragment registers on the bus in onViewCreated and
 * unregisters in onDestroyView. The close icon asks for confirmation before finishing the
 * activity.
 */
package com.galnoria.farmaedu.fragment.practice;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.galnoria.farmaedu.FinallyPracticeActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.practice.PracticeFragmentPageAdapter;
import com.galnoria.farmaedu.event.PracticeEvent;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.model.FinallyPractice;
import com.galnoria.farmaedu.model.LevelData;
import com.galnoria.farmaedu.model.PracticePlay;
import com.galnoria.farmaedu.presenter.PracticePresenter;
import com.galnoria.farmaedu.service.bus.Bus;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.galnoria.farmaedu.widget.DeactivatedViewPager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PracticePlayFragment extends BaseFragment implements DataView<List<PracticePlay>> {

    @BindView(R.id.view_pager)
    DeactivatedViewPager viewPager;
    @BindView(R.id.tv_progress)
    CustomTextView tvProgress;
    @BindView(R.id.pb_practice)
    ProgressBar pbPractice;

    PracticeFragmentPageAdapter adapter;

    private LevelData levelData;
    private PracticePresenter practicePresenter;
    /**
     * Set only by showData; onPracticeEvent reads its size, so events expect the data to have
     * arrived first.
     */
    List<PracticePlay> practicePlayList;
    /**
     * Running total of correct answers, built from the correct count carried by each event.
     */
    private int correct_answer = 0;
    /**
     * One-based number of the question now being answered; it rises from 1 to the question count.
     */
    int current_item = 1;

    FinallyPractice finallyPractice;

    public PracticePlayFragment() {
    }

    public static PracticePlayFragment newInstance(LevelData levelData) {

        Bundle bundle = new Bundle();
        bundle.putParcelable(PracticePlayFragment.class.getSimpleName(), levelData);
        PracticePlayFragment fragment = new PracticePlayFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice_play, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        practicePresenter = new PracticePresenter();
        // The pages are this fragment's children, as their pager lives in its view.
        adapter = new PracticeFragmentPageAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // With swiping disabled, a move to the next page happens only through setCurrentItem in
        // onPracticeEvent.
        viewPager.disableScroll(true);
        // Registration comes after the pager and adapter exist, because a delivered event moves
        // the pager.
        Bus.register(this);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            levelData = getArguments().getParcelable(PracticePlayFragment.class.getSimpleName());
            if (levelData != null) {
                // The title becomes, for example, "Practice Level 3" for level 3.
                tvTitle.setText("Practice Level " + levelData.getLevel());
                loadData(levelData);

            }

        }
    }

    private void loadData(LevelData levelData) {
        practicePresenter.attachView(this);
        if (practicePresenter.isViewAttached()) {
            // The presenter receives the level number together with the current and best star
            // values.
            practicePresenter.getPracticePlay(levelData.getLevel(), levelData.getCurrent_star(), levelData.getBest_star());

        }
    }

    @Subscribe
    public void onPracticeEvent(PracticeEvent event) {
        if (event != null) {

            correct_answer = correct_answer + event.getCorrect_answer();

            // A current page index below the list size is the only case in which an event takes
            // effect.
            if (viewPager.getCurrentItem() < practicePlayList.size()) {
                // Example with 5 questions: events on questions 1 to 4 advance the pager, and the
                // event on question 5 ends the session.
                if (current_item == practicePlayList.size()) {

                    // This activity is finished and the result screen gets the level, question
                    // count and correct count.
                    getBaseActivity().finish();
                    FinallyPracticeActivity.start(context, levelData, practicePlayList.size(), correct_answer);

                } else {
                    // The multiplication is done in long before dividing, and the division
                    // truncates; for example, 1 of 3 gives 100/3 = 33 percent and 2 of 5 gives 40
                    // percent.
                    int progress = (int) (current_item * 100L / practicePlayList.size());

                    // The bar's maximum is the question count, so setting it to the number of
                    // answered questions fills it in proportion.
                    pbPractice.setProgress(current_item);
                    current_item = current_item + 1;
                    tvProgress.setText(String.valueOf(progress) + "%");
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

                    tvProgress.setText(String.valueOf(progress) + "%");

                }
            }
        }
    }

    @OnClick(R.id.iv_close)
    void onClose() {

        // The dialog warns that this practice's progress will be lost. The positive button
        // finishes the host activity, and the negative button only dismisses the dialog.
        new MaterialDialog.Builder(context)
                .title("Kamu yakin melakukannya?")
                .content("Semua progress practice ini akan terhapus.")
                .positiveText("Keluar")
                .negativeText("Batalkan")
                .positiveColorRes(R.color.colorAccent)
                .negativeColorRes(R.color.colorAccent)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        getActivity().finish();
                    }
                })
                .theme(Theme.LIGHT)
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Bus.unregister(this);
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void isError(String message) {

    }

    @Override
    public void showData(List<PracticePlay> practiceTypes) {
        this.practicePlayList = practiceTypes;
        // The progress bar's maximum is the question count, so each answered question fills one
        // step.
        pbPractice.setMax(practicePlayList.size());


        // The whole list goes to the pager adapter at once, and the text starts at "0%" until the
        // first event arrives.
        adapter.add(this.practicePlayList);
        tvProgress.setText("0%");
    }

}
