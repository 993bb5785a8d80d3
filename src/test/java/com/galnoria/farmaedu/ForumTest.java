/*
 * Drives the forum list, question form, thread, paged reply list and notification list through
 * Robolectric against the server, checking both what the views show and what lands in the server's
 * JSON state. Each test starts signed in through the @Before. Tests read or edit the server's
 * questions array directly, either to seed extra rows before an activity loads or to confirm that
 * a post reached it. Navigation is followed by starting an activity through its static start
 * method and then opening or reading the intent it produced, so thread checks reduce to the
 * question id carried in that intent.
 */
package com.galnoria.farmaedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.galnoria.farmaedu.network.ServiceGenerator;
import com.galnoria.farmaedu.network.service.NotificationService;
import com.galnoria.farmaedu.utility.PrefManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


/** Issue 3: forum (browse, ask, discuss) and notifications, against the in-process server. */
public class ForumTest extends AppTest {

    /**
     * Runs before every test, so each one starts with a saved session for the account that owns
     * question 1; tests needing another account sign in again themselves.
     */
    @Before
    public void signInAndi() {
        signIn("andi", "rahasia");
    }

    @Test
    public void browseQuestionsLoadMoreAndOpenThread() {
        ActivityController<ForumActivity> forum = launchForum();
        ForumActivity activity = forum.get();
        assertEquals("Forum", activity.tvTitle.getText().toString());
        assertEquals(2, activity.tab.getTabCount());
        RecyclerView all = activity.findViewById(R.id.rv_allquestion);
        // Row 0 is the newest question: after the scroll, tapping row 0 opens question 11, the
        // highest of the seeded ids.
        assertEquals("Bedanya tablet salut gula dan salut film?", text(row(all, 0, 10), R.id.tv_content));
        assertEquals("0 comments", text(row(all, 0, 10), R.id.tv_comment));

        // Scrolling to the end asks for the next page; with 11 seeded questions that page adds
        // just one row, so the list grows from 10 to 11.
        scrollDown(all);
        assertEquals("Apa beda farmakokinetik dan farmakodinamik?", text(row(all, 10, 11), R.id.tv_content));
        tap(row(all, 0, 11));
        assertEquals(11, threadId());

        // The second tab lists only the signed-in user's questions, a single row here, and that
        // row opens question 1.
        activity.viewPager.setCurrentItem(1);
        tap(row(activity.findViewById(R.id.rv_myquestion), 0, 1));
        assertEquals(1, threadId());
    }

    @Test
    public void pullToRefreshShowsNewQuestions() {
        RecyclerView all = launchForum().get().findViewById(R.id.rv_allquestion);
        row(all, 0, 10);
        // The new question is a deep copy of question 1, so it carries every field the list binds,
        // with only id and content changed; it is added after the first load, so only a refresh
        // can show it.
        JsonObject added = questions().get(0).getAsJsonObject().deepCopy();
        added.addProperty("id", 12);
        added.addProperty("question_content", "Pertanyaan baru?");
        questions().add(added);
        SwipeRefreshLayout swipe = pullToRefresh(all);
        // With 12 questions the refreshed first page still holds 10 rows, now led by the new id
        // 12.
        idleUntil(() -> "Pertanyaan baru?".equals(text(row(all, 0, 10), R.id.tv_content)));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void askQuestionFromMyQuestions() {
        ActivityController<ForumActivity> forum = launchForum();
        forum.get().viewPager.setCurrentItem(1);
        row(forum.get().findViewById(R.id.rv_myquestion), 0, 1);
        View ask = forum.get().findViewById(R.id.et_question);
        // A touch-up on the question box is what opens the question form, so a raw ACTION_UP is
        // dispatched instead of a click.
        ask.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));

        // Pausing and stopping the forum mirrors leaving it for the form, so the later restart can
        // run the reload checked below.
        forum.pause().stop();
        QuestionActivity question = open(QuestionActivity.class);
        question.etQuestion.setText("Bagaimana cara kerja vaksin?");
        tap(question.btnPost);
        idleUntil(question::isFinishing);
        toast("Pertanyaan berhasil dikirim");
        // The new question lands at index 11, after the 11 seeded ones, and is stored under
        // customer id 1, the account signed in by the @Before.
        JsonObject stored = questions().get(11).getAsJsonObject();
        assertEquals("Bagaimana cara kerja vaksin?", stored.get("question_content").getAsString());
        assertEquals(1, stored.get("customers_id").getAsInt());

        // Returning to the forum reloads the own-questions list, now 2 rows with the new question
        // first, and the second tab stays selected.
        forum.restart().start().resume();
        idle();
        View first = row(forum.get().findViewById(R.id.rv_myquestion), 0, 2);
        assertEquals(1, forum.get().viewPager.getCurrentItem());
        assertEquals("Bagaimana cara kerja vaksin?", text(first, R.id.tv_content));
    }

    @Test
    public void askQuestionRefusesBlankTextAndKeepsTheFormOnAServerError() {
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        question.etQuestion.setText("   ");
        tap(question.btnPost);
        // Whitespace-only text counts as empty: the field error is set and nothing is posted.
        assertEquals(app.getString(R.string.not_empty), question.etQuestion.getError().toString());
        // Clearing the preferences removes the session, so the next post is refused with a session
        // message while the form stays open and the server still holds 11 questions.
        PrefManager.clear(app);
        question.etQuestion.setText("Tanpa sesi?");
        tap(question.btnPost);
        toast("Sesi berakhir, silakan masuk kembali");
        assertFalse(question.isFinishing());
        assertEquals(11, questions().size());
    }

    @Test
    public void replyAndThankInThread() {
        Activity thread = launchThread(2);
        ViewGroup replies = thread.findViewById(R.id.ll_detail_question);
        // Question 2 belongs to another account, whose name fills the header once the thread
        // loads.
        idleUntil(() -> "budi".equals(text(thread, R.id.tv_name)));
        EditText field = thread.findViewById(R.id.et_reply);
        View post = thread.findViewById(R.id.btn_post);
        // Post stays disabled until the reply field has text, and is disabled again once a
        // successful post clears the field.
        assertFalse(post.isEnabled());
        field.setText("Simpan di suhu sejuk.");
        assertTrue(post.isEnabled());
        tap(post);
        idleUntil(() -> replies.getChildCount() == 1);
        toast("Balasan berhasil dikirim");
        assertEquals("", field.getText().toString());
        assertFalse(post.isEnabled());
        assertEquals("Simpan di suhu sejuk.", text(replies.getChildAt(0), R.id.tv_content));
        // budi's question: budi now has an unread notification, and the count route counts it
        assertEquals(1, countFor("budi"));

        // countFor switched the session to the other account, so the test signs back in before
        // opening question 1, which already has two replies.
        signIn("andi", "rahasia");
        Activity first = launchThread(1);
        ViewGroup rows = first.findViewById(R.id.ll_detail_question);
        idleUntil(() -> rows.getChildCount() == 2);
        ImageButton thanked = rows.getChildAt(0).findViewById(R.id.btn_love), heart = rows.getChildAt(1).findViewById(R.id.btn_love);
        // The first row's heart is already disabled; the second is tapped, disables itself once
        // the request succeeds, and the server stores 1 as the first entry of reply 1's thanks.
        assertFalse(thanked.isEnabled());
        tap(heart);
        idleUntil(() -> !heart.isEnabled());
        assertEquals(1, reply(1, 1).getAsJsonArray("thanks").get(0).getAsInt());
    }

    @Test
    public void thanksErrorTurnsHeartBack() {
        Activity thread = launchThread(1);
        ViewGroup rows = thread.findViewById(R.id.ll_detail_question);
        idleUntil(() -> rows.getChildCount() == 2);
        // Adding a thanks entry straight into the server state makes the following thank request
        // meet an existing entry, which drives the error path.
        reply(1, 1).getAsJsonArray("thanks").add(1);
        ImageButton heart = rows.getChildAt(1).findViewById(R.id.btn_love);
        // performClick is used so the active icon can be checked at once; after the failed request
        // the icon returns to inactive, the heart is clickable again and the server array keeps
        // one entry.
        heart.performClick();
        assertEquals(R.drawable.ic_love, icon(heart));
        idleUntil(() -> icon(heart) == R.drawable.ic_love_inactive);
        assertTrue(heart.isEnabled());
        assertEquals(1, reply(1, 1).getAsJsonArray("thanks").size());
    }

    @Test
    public void moreOpensAllRepliesPaged() throws Exception {
        JsonArray list = questions().get(0).getAsJsonObject().getAsJsonArray("replies");
        // Twenty copies of the first reply with ids 3 to 22 give question 1 22 replies, enough for
        // the paged list to need a third page of 10.
        for (int n = 3; n <= 22; n++) {
            JsonObject r = list.get(0).getAsJsonObject().deepCopy();
            r.addProperty("id", n);
            list.add(r);
        }
        Activity thread = launchThread(1);
        ViewGroup rows = thread.findViewById(R.id.ll_detail_question);
        // The thread stops at 11 child rows, and the last one holds the button that opens the full
        // reply list.
        idleUntil(() -> rows.getChildCount() == 11);
        tap(rows.getChildAt(10).findViewById(R.id.btn_more));

        RecyclerView all = open(DetailCommentActivity.class).findViewById(R.id.rv_reply);
        // After the refresh and next page the reply list holds 20 rows, and row 11 still belongs
        // to question 1.
        refreshThenNextPage(all);
        tap(row(all, 11, 20));
        assertEquals(1, threadId());
    }

    @Test
    public void refreshedQuestionListsLoadEachPageOnce() throws Exception {
        for (int n = 12; n <= 32; n++) { // copies of andi's question 1: three pages of his, four of all
            // Each copy keeps question 1's owner, so the 21 copies give the signed-in user 22
            // questions and the all list 32.
            JsonObject q = questions().get(0).getAsJsonObject().deepCopy();
            q.addProperty("id", n);
            questions().add(q);
        }
        ForumActivity forum = launchForum().get();
        refreshThenNextPage(forum.findViewById(R.id.rv_allquestion));
        forum.viewPager.setCurrentItem(1);
        // The same refresh-then-page check runs on the own list after switching the pager to it.
        refreshThenNextPage(forum.findViewById(R.id.rv_myquestion));
    }

    @Test
    public void notificationsListMarkReadAndOpenThread() {
        // The seed holds one unread notification for the signed-in account.
        assertEquals(1, countFor("andi"));
        NotificationActivity.start(caller());
        RecyclerView rv = open(NotificationActivity.class).findViewById(R.id.rv_nofitication);
        View item = row(rv, 0, 1);
        assertEquals("budi membalas pertanyaan anda", text(item, R.id.tv_notif));
        // An unread item is drawn with the highlight color from resources.
        assertEquals(ContextCompat.getColor(app, R.color.color_d1eef9), ((ColorDrawable) item.findViewById(R.id.ll_notif).getBackground()).getColor());
        // Opening the list marks the notification read on the server in the background, so the
        // test waits on the server state before checking the count drops to 0.
        idleUntil(() -> server.state().getAsJsonArray("notifications").get(0).getAsJsonObject().get("read").getAsBoolean());
        assertEquals(0, countFor("andi"));
        tap(item);
        assertEquals(1, threadId());
    }

    @Test
    public void refreshWithTheServerDownStopsTheSpinners() {
        ForumActivity forum = launchForum().get();
        RecyclerView all = forum.findViewById(R.id.rv_allquestion), mine = forum.findViewById(R.id.rv_myquestion);
        forum.viewPager.setCurrentItem(1);
        // Every list is loaded first (1 own question, 10 of all, 2 replies, 1 notification), so
        // stopping the server affects only the refresh.
        row(mine, 0, 1);
        row(all, 0, 10);
        DetailCommentActivity.start(caller(), 1);
        RecyclerView replies = open(DetailCommentActivity.class).findViewById(R.id.rv_reply);
        row(replies, 0, 2);
        NotificationActivity.start(caller());
        RecyclerView notifications = open(NotificationActivity.class).findViewById(R.id.rv_nofitication);
        row(notifications, 0, 1);
        server.stop();
        // Each list's pull-to-refresh must end with its spinner stopped when the request fails.
        for (RecyclerView rv : new RecyclerView[]{all, mine, replies, notifications}) spinnerStops(pullToRefresh(rv));
    }

    // ---- helpers

    private ActivityController<ForumActivity> launchForum() {
        ForumActivity.start(caller());
        // The forum is built from the intent its own start method produced, so it runs with the
        // extras the app would pass.
        return Robolectric.buildActivity(ForumActivity.class, started(ForumActivity.class)).setup();
    }

    private Activity launchThread(int idQuestion) {
        CommentActivity.start(caller(), idQuestion);
        return open(CommentActivity.class);
    }

    private int countFor(String user) {
        signIn(user, "rahasia");
        // Signing in replaces the current session; the count route is then called synchronously by
        // blocking on its first emission.
        return ServiceGenerator.createBaseService(app, NotificationService.class).countNotifService().blockingFirst().getData();
    }

    /** The question of the thread the app opened last. */
    private static int threadId() {
        // Returns 0 when the last thread intent lacks the extra.
        return started(CommentActivity.class).getIntExtra("CommentActivity", 0);
    }

    private JsonArray questions() {
        return server.state().getAsJsonArray("questions");
    }

    private JsonObject reply(int question, int id) {
        // question is taken as a 1-based position in the server's array; returns null when no
        // reply has the given id.
        for (JsonElement r : questions().get(question - 1).getAsJsonObject().getAsJsonArray("replies"))
            if (r.getAsJsonObject().get("id").getAsInt() == id) return r.getAsJsonObject();
        return null;
    }

    /** A swipe to the end of a laid-out list, which asks for the next page. */
    private static int icon(ImageButton button) {
        // Reads the resource id the button's current image was created from, so icon changes can
        // be compared by id.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }
}
