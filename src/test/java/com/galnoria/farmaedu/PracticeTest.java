/*
 * Robolectric tests of the practice flow. They cover the level grid in CheckCertificateActivity,
 * playing a level in PracticePlayActivity, the FinallyPracticeActivity result screen and the pass
 * mark of a chapter quiz. Small helpers wait for the three-level grid, read which drawable a star
 * was created from, and reach the question pages, which live in the child fragment manager of the
 * fragment in fl_content. Each next screen is built by hand with a Robolectric controller, from
 * the intent the previous screen started. Saved results are read back from the user's JSON in
 * server state.
 */
package com.galnoria.farmaedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnoria.farmaedu.fragment.practice.PracticeMultipleChoiceFragment;
import com.galnoria.farmaedu.fragment.practice.PracticeStackingWordFragment;
import com.galnoria.farmaedu.model.AnswerQuiz;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 5: the practice level grid, playing a level, its saved result, and the pass mark of a chapter quiz. */
public class PracticeTest extends AppTest {

    /**
     * The three level rows arrive after the screen is created, so the grid is returned only once
     * all of them are laid out.
     */
    private static RecyclerView grid(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.rv_practice);
        idleUntil(() -> rv.getChildCount() == 3);
        return rv;
    }

    /**
     * Levels are counted from 1. A star counts as earned when its ImageView drawable was created
     * from star_active.
     */
    private static boolean star(RecyclerView rv, int level, int star) {
        ImageView iv = rv.getChildAt(level - 1).findViewById(star);
        return shadowOf(iv.getDrawable()).getCreatedFromResId() == R.drawable.star_active;
    }

    /** The play screen's question pages (and their result sheets) are children of its PracticePlayFragment. */
    private static FragmentManager pages(FragmentActivity screen) {
        // The fragment in fl_content must already be attached; before that findFragmentById
        // returns null and this call throws.
        return screen.getSupportFragmentManager().findFragmentById(R.id.fl_content).getChildFragmentManager();
    }

    private static <F extends Fragment> F page(FragmentActivity screen, Class<F> type) {
        // Returns the first page of the given type, or null while pages are still being added,
        // which is what the idleUntil waits poll for.
        for (Fragment f : pages(screen).getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The result sheet says right or wrong; its continue button moves the level on. */
    private static void answerResult(FragmentActivity screen, String text) {
        // idle() runs first so the result sheet's fragment transaction has finished before the
        // sheet is looked up by its enddialog tag.
        idle();
        View sheet = ((DialogFragment) pages(screen).findFragmentByTag("enddialog")).getView();
        assertEquals(text, text(sheet, R.id.tv_correction));
        tap(sheet.findViewById(R.id.btn_continue));
    }

    @Test
    public void playLevelSavesStarsAndOpensNextLevel() {
        signIn("budi", "rahasia");
        ActivityController<CheckCertificateActivity> gridScreen = Robolectric.buildActivity(CheckCertificateActivity.class).setup();
        RecyclerView rv = grid(gridScreen.get());
        // Level 2 starts locked for this user, and tapping it starts no activity.
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.iv_lock).getVisibility());
        tap(rv.getChildAt(1));
        assertNull(shadowOf(app).getNextStartedActivity());

        tap(rv.getChildAt(0));
        // Built from the intent the grid tap started, so the play screen gets the level it was
        // opened for.
        ActivityController<PracticePlayActivity> playScreen = Robolectric.buildActivity(PracticePlayActivity.class, started(PracticePlayActivity.class)).setup();
        PracticePlayActivity play = playScreen.get();
        idleUntil(() -> page(play, PracticeStackingWordFragment.class) != null);
        assertEquals("Practice Level 1", text(play, R.id.tv_title));

        View choice = page(play, PracticeMultipleChoiceFragment.class).getView();
        // Submitting with no choice only shows a toast and opens no result sheet.
        tap(choice.findViewById(R.id.btn_submit));
        toast("Anda belum memilih jawaban");
        tap(((RecyclerView) choice.findViewById(R.id.rv_multiple_choice)).getChildAt(0));
        tap(choice.findViewById(R.id.btn_submit));
        answerResult(play, "Benar");
        // The level has two questions, so one answered question reads 1 of 2, which is 50%.
        assertEquals("50%", text(play, R.id.tv_progress));

        View words = page(play, PracticeStackingWordFragment.class).getView();
        FlexboxLayout box = words.findViewById(R.id.fb_answer);
        View makan = box.getChildAt(0), diminum = box.getChildAt(1), sesudah = box.getChildAt(2);
        float x = makan.getX(), y = makan.getY();
        // Two taps on the same word leave it where it started, within 0.1 px.
        tap(makan);
        tap(makan);
        assertEquals(x, makan.getX(), 0.1);
        assertEquals(y, makan.getY(), 0.1);
        tap(words.findViewById(R.id.btn_submit));
        // Submitting the words in their starting order opens no result sheet.
        assertNull(pages(play).findFragmentByTag("enddialog"));
        // Tapping the words in this order builds the answer that the sheet then marks Benar.
        for (View w : Arrays.asList(diminum, sesudah, makan)) tap(w);
        tap(words.findViewById(R.id.btn_submit));
        answerResult(play, "Benar");
        // Continuing after the last question finishes the play screen.
        assertTrue(play.isFinishing());

        // The result screen is opened from the intent the play screen started, before its
        // controller is destroyed.
        Activity result = open(FinallyPracticeActivity.class);
        playScreen.destroy();
        assertEquals("Soal : 2", text(result, R.id.tv_total));
        assertEquals("Jawaban Benar : 2", text(result, R.id.tv_total_correct));
        assertEquals("Jawaban Salah : 0", text(result, R.id.tv_total_wrong));
        JsonObject levels = user("budi").getAsJsonObject("levels");
        // Waits until level 1 is stored for this user and the next button is enabled.
        idleUntil(() -> levels.has("1") && result.findViewById(R.id.btn_next).isEnabled());
        // Two right answers out of two are saved as 3 stars.
        assertEquals(3, levels.getAsJsonObject("1").get("best_star").getAsInt());
        tap(result.findViewById(R.id.btn_next));
        assertTrue(result.isFinishing());

        // Restarting the old grid makes it finish itself, so a fresh grid is opened to see the new
        // stars.
        gridScreen.pause().stop().restart();
        assertTrue(gridScreen.get().isFinishing());
        RecyclerView again = grid(open(CheckCertificateActivity.class));
        assertTrue(star(again, 1, R.id.iv_star_3));
        // Finishing level 1 unlocks level 2 only; level 3 stays locked.
        assertEquals(View.GONE, again.getChildAt(1).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.VISIBLE, again.getChildAt(2).findViewById(R.id.iv_lock).getVisibility());
        tap(again.getChildAt(1));
        started(PracticePlayActivity.class);
    }

    @Test
    public void closeAsksBeforeLeaving() {
        signIn("andi", "rahasia");
        RecyclerView rv = grid(Robolectric.buildActivity(CheckCertificateActivity.class).setup().get());
        // This user already has two of the three stars on level 1, and level 2 is open to them.
        assertTrue(star(rv, 1, R.id.iv_star_2));
        assertFalse(star(rv, 1, R.id.iv_star_3));
        tap(rv.getChildAt(1));
        ActivityController<PracticePlayActivity> playScreen = Robolectric.buildActivity(PracticePlayActivity.class, started(PracticePlayActivity.class)).setup();
        PracticePlayActivity play = playScreen.get();
        idleUntil(() -> page(play, PracticeMultipleChoiceFragment.class) != null);

        tap(play.findViewById(R.id.iv_close));
        // The close button asks for confirmation in a MaterialDialog. NEGATIVE keeps the play
        // screen open and POSITIVE finishes it.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Kamu yakin melakukannya?", ask.getTitleView().getText().toString());
        tap(ask.getActionButton(DialogAction.NEGATIVE));
        assertFalse(play.isFinishing());
        tap(play.findViewById(R.id.iv_close));
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertTrue(play.isFinishing());
        playScreen.destroy();
    }

    @Test
    public void progressEndsWhenTheServerIsDown() {
        signIn("andi", "rahasia");
        RecyclerView rv = grid(Robolectric.buildActivity(CheckCertificateActivity.class).setup().get());
        // With the server stopped, a pull-to-refresh on the grid must still stop its spinner.
        server.stop();
        spinnerStops(pullToRefresh(rv));

        // A result of 7 of 10 with one answer. Tapping next sends a request to the stopped server,
        // and the test waits until the button is enabled again and the loading bar is gone.
        Activity result = chapterQuizResult(10, 7, Arrays.asList(new AnswerQuiz("1", "1")));
        View next = result.findViewById(R.id.btn_next);
        tap(next);
        idleUntil(next::isEnabled);
        assertEquals(View.GONE, result.findViewById(R.id.pb_loading).getVisibility());
    }

    private Activity chapterQuizResult(int total, int correct, List<AnswerQuiz> answers) {
        // Wrong is passed as total minus correct, so 10 and 7 give 3. The answer list is copied
        // into an ArrayList or stays null, and "1" is passed as the last argument.
        FinallyPracticeActivity.start(caller(), total, correct, total - correct, answers == null ? null : new ArrayList<>(answers), "1");
        return open(FinallyPracticeActivity.class);
    }

    /** The certificate itself is in CourseTest.chapterQuizEndsWithCertificate. */
    @Test
    public void passAndFailThresholds() {
        signIn("andi", "rahasia");
        JsonObject andi = user("andi");
        // Adds 102 to the user's done list. After that, a 7 of 10 result labels the next button
        // with the certificate string.
        andi.getAsJsonArray("done").add(102);
        assertEquals(app.getString(R.string.dapatkan_id_sertifikat), text(chapterQuizResult(10, 7, null), R.id.btn_next));

        // A result of 2 of 3 (about 67%) fails while 7 of 10 (70%) passes, so the pass mark lies
        // between them. A failed result shows the retry greeting, next just finishes the screen,
        // and no attempt is stored.
        Activity failed = chapterQuizResult(3, 2, Arrays.asList(new AnswerQuiz("1", "1")));
        assertEquals("Oopps, Coba Lagi !", text(failed, R.id.tv_greeting));
        tap(failed.findViewById(R.id.btn_next));
        assertTrue(failed.isFinishing());
        assertEquals(0, andi.getAsJsonObject("attempts").size());
    }
}
