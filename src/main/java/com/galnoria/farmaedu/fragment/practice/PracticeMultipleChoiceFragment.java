/*
 * Shows one multiple-choice question, passed in as a Parcelable argument, with its choices in a
 * vertical list. Tapping a choice tells the adapter which position was tapped and stores that
 * choice's text in myChoice. The submit button compares myChoice with the stored answer, ignoring
 * case, and opens QuizResultDialog with 1 for a match or 0 otherwise, plus the correct answer. The
 * argument is stored and read under the class's simple name, so newInstance and onActivityCreated
 * must use the same key.
 */
package com.galnoria.farmaedu.fragment.practice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.practice.MultipleChoiceAdapter;
import com.galnoria.farmaedu.dialog.QuizResultDialog;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.PracticeType2;
import com.galnoria.farmaedu.widget.CustomTextView;

import java.util.Objects;

public class PracticeMultipleChoiceFragment extends BaseFragment {

    @BindView(R.id.tv_question)
    CustomTextView tvQuestion;
    @BindView(R.id.rv_multiple_choice)
    RecyclerView rvMultipleChoice;
    private MultipleChoiceAdapter adapter;
    private PracticeType2 practiceType2;
    /**
     * An empty string means nothing has been picked yet; each new tap overwrites it, so only the
     * last choice counts.
     */
    private String myChoice = "";

    public PracticeMultipleChoiceFragment() {

    }

    public static PracticeMultipleChoiceFragment newInstance(PracticeType2 practiceType2) {

        Bundle bundle = new Bundle();
        // The key is the class's simple name; onActivityCreated reads the argument back with the
        // same key.
        bundle.putParcelable(PracticeMultipleChoiceFragment.class.getSimpleName(), practiceType2);
        PracticeMultipleChoiceFragment fragment = new PracticeMultipleChoiceFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_practice_multiple_choice, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MultipleChoiceAdapter(context);
        rvMultipleChoice.setLayoutManager(new LinearLayoutManager(context));
        rvMultipleChoice.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no arguments or no stored question, nothing is loaded and practiceType2 stays null,
        // so submit then does nothing.
        if (getArguments() != null) {
            practiceType2 = getArguments().getParcelable(PracticeMultipleChoiceFragment.class.getSimpleName());
            if (practiceType2 != null) {
                loadData(practiceType2);
            }
        }

        // The listener is set even when no question was loaded; the adapter always exists because
        // it is made in onViewCreated.
        initListener();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.setCurrent_position(position);
                // Only the tapped choice's text is kept here, not its position.
                myChoice = adapter.getData(position).getChoice();
            }
        });
    }

    private void loadData(PracticeType2 practice) {
        tvQuestion.setText(practice.getPractice_question());
        // addAll appends to the list, and this runs once per onActivityCreated.
        adapter.addAll(practice.getChoiceTypeList());

    }

    @OnClick(R.id.btn_submit)
    void onSubmitCheck() {

        if (practiceType2 != null) {
            // With no choice made, a short toast asks the user to pick an answer and no dialog
            // opens.
            if (TextUtils.isEmpty(myChoice)) {
                Toast.makeText(context, "Anda belum memilih jawaban", Toast.LENGTH_SHORT).show();
            } else {
                // Example: a choice of "b" against an answer of "B" passes equalsIgnoreCase and
                // sends 1. requireNonNull throws if the fragment is not attached to a fragment
                // manager. The dialog is shown under the tag "enddialog".
                QuizResultDialog.newInstance(myChoice.equalsIgnoreCase(practiceType2.getPractice_answer()) ? 1 : 0, practiceType2.getPractice_answer()).show(Objects.requireNonNull(getFragmentManager()), "enddialog");
            }
        }

    }
}
