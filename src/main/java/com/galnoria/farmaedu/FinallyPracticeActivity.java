/*
 * Shows the totals of a finished practice run or chapter quiz, then either saves a practice run's
 * score or lets the user request a certificate for a passed quiz. The two start overloads put the
 * totals into Intent extras, and onCreate reads them back to fill the labels. An empty chapterId
 * marks a practice run, so its percentage goes to PracticePresenter through updateData for the
 * level kept in a static field. A passed quiz gets a relabelled button, and onNext then posts its
 * answers. The PracticeView callbacks toggle the progress bar, show errors as a Toast and open
 * CertificateDialog with the returned number.
 */
package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoria.farmaedu.dialog.CertificateDialog;
import com.galnoria.farmaedu.model.AnswerQuiz;
import com.galnoria.farmaedu.model.Certificate;
import com.galnoria.farmaedu.model.LevelData;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.presenter.PracticePresenter;
import com.galnoria.farmaedu.view.PracticeView;
import com.galnoria.farmaedu.widget.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Result screen shown after a practice run or a chapter quiz. It displays the totals, saves a
 * practice run's result and, when at least 70% of a quiz's answers are correct, offers to request
 * a certificate ID.
 */
public class FinallyPracticeActivity extends BaseActivity implements PracticeView {
    @BindView(R.id.tv_greeting)
    CustomTextView tvGreeting;
    @BindView(R.id.tv_total)
    CustomTextView tvTotal;
    @BindView(R.id.tv_total_correct)
    CustomTextView tvTotalCorrect;
    @BindView(R.id.tv_total_wrong)
    CustomTextView tvTotalWrong;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    /**
     * Stays null unless the extra is present; the level overload passes an empty string here,
     * which marks a practice run.
     */
    private String chapterId;
    private List<AnswerQuiz> answerQuizs;
    private PracticePresenter practicePresenter;
    /** Level of the practice run being shown; its result is saved by updateData. */
    private static int level;

    /**
     * Packs the totals, answers and chapterId into extras keyed by the class's simple name plus a
     * suffix, the same keys onCreate reads back; the list is cast to ArrayList because the
     * Parcelable list extra takes that type.
     */
    public static void start(Context context, int total, int totalCorrect, int totalWrong, List<AnswerQuiz> answerQuizs, String chapterId) {
        Intent starter = new Intent(context, FinallyPracticeActivity.class);
        starter.putExtra(FinallyPracticeActivity.class.getSimpleName() + ".total", total);
        starter.putExtra(FinallyPracticeActivity.class.getSimpleName() + ".totalCorrect", totalCorrect);
        starter.putExtra(FinallyPracticeActivity.class.getSimpleName() + ".totalWrong", totalWrong);
        starter.putExtra(FinallyPracticeActivity.class.getSimpleName() + ".chapterId", chapterId);
        starter.putParcelableArrayListExtra(FinallyPracticeActivity.class.getSimpleName() + ".answerQuiz", (ArrayList) answerQuizs);
        context.startActivity(starter);
    }

    /**
     * Practice-run entry: the level goes into the static field rather than an extra, so every
     * instance shares it and it holds whatever the latest call set. Wrong answers are derived,
     * e.g. 10 total and 7 correct give 3 wrong.
     */
    public static void start(Context context, LevelData levelData, int total, int totalCorrect) {
        level = levelData.getLevel();
        start(context, total, totalCorrect, total - totalCorrect, null, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finally_practice);
        practicePresenter = new PracticePresenter();

        if (getIntent() != null) {
            int total = getIntent().getExtras().getInt(FinallyPracticeActivity.class.getSimpleName() + ".total");
            int totalCorrect = getIntent().getExtras().getInt(FinallyPracticeActivity.class.getSimpleName() + ".totalCorrect");
            int totalWrong = getIntent().getExtras().getInt(FinallyPracticeActivity.class.getSimpleName() + ".totalWrong");
            // The null checks leave each field at its default null when its extra is absent, as
            // with the level overload's null answer list.
            if (getIntent().getExtras().getString(FinallyPracticeActivity.class.getSimpleName() + ".chapterId") != null) {
                chapterId = getIntent().getExtras().getString(FinallyPracticeActivity.class.getSimpleName() + ".chapterId");
            }
            if (getIntent().getParcelableArrayListExtra(FinallyPracticeActivity.class.getSimpleName() + ".answerQuiz") != null) {
                answerQuizs = getIntent().getParcelableArrayListExtra(FinallyPracticeActivity.class.getSimpleName() + ".answerQuiz");
            }

            // Multiplying by the long 100L keeps the product from overflowing int, and the
            // division truncates: 7 of 10 gives 70 and passes, while 13 of 19 gives 68 and does
            // not.
            int correctPercentage = (int) ((totalCorrect * 100L) / total);
            if (correctPercentage >= 70) {
                tvGreeting.setText(R.string.congratulations);
                // This button text is the only record that a chapter quiz passed. onNext checks for
                // it instead of recomputing the percentage. A practice run gets no certificate.
                if (!"".equals(chapterId)) {
                    btnNext.setText(R.string.dapatkan_id_sertifikat);
                }
            } else {
                tvGreeting.setText("Oopps, Coba Lagi !");
            }
            tvTotal.setText("Soal : " + total);
            tvTotalCorrect.setText("Jawaban Benar : " + totalCorrect);
            tvTotalWrong.setText("Jawaban Salah : " + totalWrong);
            // Only the practice-run path saves progress, using the level from the static field and
            // the truncated percentage.
            if ("".equals(chapterId)) {
                updateData(level, correctPercentage);
            }
        }
    }

    @OnClick(R.id.btn_next)
    void onNext() {
        // Matches the swapped label, so a failed quiz or a practice run just closes the screen.
        if (btnNext.getText().toString().contains(getString(R.string.dapatkan_id_sertifikat))) {
            // onCreate creates the presenter without a view, so it is attached here before each
            // use.
            practicePresenter.attachView(this);
            if (practicePresenter.isViewAttached()) {
                if (!chapterId.equals("")) {
                    if (answerQuizs != null) {
                        practicePresenter.postAnswer(chapterId, answerQuizs);
                    }
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Attaches this activity as the presenter's view, then asks it to record the percentage for
     * the given level.
     */
    private void updateData(int idLevel, int percent) {
        practicePresenter.attachView(this);
        if (practicePresenter.isViewAttached()) {
            practicePresenter.onUpdatePracticeProgress(idLevel, percent);
        }
    }

    /**
     * Reveals the button once the presenter hands back data.
     */
    @Override
    public void showData(Response response) {
        btnNext.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        // Keeping the button disabled while loading stops the same answers from being submitted
        // twice.
        btnNext.setEnabled(false);
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        btnNext.setEnabled(true);
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void isError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes the certificate number from the response data and shows it in a dialog; the response
     * must carry data for this to work.
     */
    @Override
    public void showDataCertificate(Response<Certificate> certificateResponse) {
        String certificateID = certificateResponse.getData().getCertificateNumber();

        CertificateDialog certificateDialog = new CertificateDialog(this, certificateID);
        certificateDialog.show();
    }

    /**
     * Satisfies PracticeView by returning the activity itself.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
