/*
 * Robolectric tests that drive the chat screens through their views against the JSON state of a
 * local server, then check both what the rows show and what the server state records. Each test
 * seeds or edits `server.state()` first and only then opens the main screen as andi (id 1), so the
 * app's first requests already see the seeded data. The popup helpers run as a chain: `more` opens
 * a row's popup and finds its list, `items` reads the menu ids in popup order, and `choose` clicks
 * one by id. `addUsers` copies citra's record to make extra users, either as friends of andi or as
 * people who have written to andi.
 */
package com.galnoria.farmaedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galnoria.farmaedu.fragment.friends.SearchFriendFragment;
import com.galnoria.farmaedu.model.ChatData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** Issue 4: conversations, a conversation, new chat, friends list, friend and user search. */
public class ChatTest extends AppTest {

    /** Taps the row's more button and returns the list of the popup it opens. */
    private static ListView more(Activity screen, View row) {
        // The popup opened by the tap is taken to be the last window the shadow window manager
        // holds, so nothing else may open a window between the tap and this lookup.
        tap(row.findViewById(R.id.btn_more));
        List<View> windows = ((ShadowWindowManagerImpl) shadowOf(screen.getWindowManager())).getViews();
        return find(windows.get(windows.size() - 1));
    }

    /**
     * Depth-first search for the first ListView in a view tree, returning null when none is found;
     * the `instanceof ViewGroup` test in the loop condition ends the loop at once for leaf views.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Casts each adapter item to MenuItem and keeps its id in adapter order, so a test can compare
     * the popup against a list such as `[menu_chat, menu_unfriend]`.
     */
    private static List<Integer> items(ListView popup) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < popup.getAdapter().getCount(); i++) ids.add(((MenuItem) popup.getAdapter().getItem(i)).getItemId());
        return ids;
    }

    /**
     * Clicks the position where the id sits in the popup's adapter, then lets the main looper run
     * the click's work.
     */
    private static void choose(ListView popup, int id) {
        popup.performItemClick(null, items(popup).indexOf(id), 0);
        idle();
    }

    private static void type(Activity screen, String text) {
        ((TextView) screen.findViewById(R.id.et_search)).setText(text);
    }

    /** Andi's friends tab, its add button: the user search. */
    private Activity openUserSearch() {
        // Page 1 of the view pager holds the friends tab, and its add button opens SearchActivity.
        Activity host = main("andi", 1);
        ((ViewPager) host.findViewById(R.id.view_pager)).setCurrentItem(1);
        tap(host.findViewById(R.id.btn_add));
        return open(SearchActivity.class);
    }

    /**
     * Returns the friends array as JSON text, for example `[2,3]`, so assertions depend on the
     * order of the ids.
     */
    private String friendsOf(String username) {
        return user(username).getAsJsonArray("friends").toString();
    }

    /**
     * Masks out the vertical gravity bits so that only LEFT or RIGHT is compared; in these tests a
     * received message sits LEFT and an own message sits RIGHT.
     */
    private static int side(View message) {
        return ((LinearLayout) message).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    /** Adds users "Teman 10", "Teman 11", ... (XP 50; the one at skipXp has none), friends of andi or each writing to andi. */
    private void addUsers(int count, boolean friends, int skipXp) {
        // The ids run from 10 to 9 + count; for count 25 that is 10..34. Passing skipXp 0
        // therefore removes XP from no one, and XP is stored as the string "50".
        for (int id = 10; id < 10 + count; id++) {
            // A deep copy gives each new user its own friends array, so adding andi below does not
            // change citra's own record.
            JsonObject u = user("citra").deepCopy();
            u.addProperty("id", id);
            u.addProperty("username", "teman" + id);
            u.addProperty("fullname", "Teman " + id);
            if (id == skipXp) u.remove("total_exp");
            else u.addProperty("total_exp", "50");
            server.state().getAsJsonArray("users").add(u);
            if (friends) {
                user("andi").getAsJsonArray("friends").add(id);
                u.getAsJsonArray("friends").add(1);
            } else {
                // Each non-friend writes one message to andi, so each one adds a conversation to
                // andi's list.
                server.state().getAsJsonArray("messages").add(message(id, 1, "dari " + id));
            }
        }
    }

    /**
     * Every built message has the same fixed `created_at`, so only its place in the array sets its
     * order.
     */
    private static JsonObject message(int from, int to, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("sender_id", from);
        m.addProperty("receiver_id", to);
        m.addProperty("content", content);
        m.addProperty("created_at", "2024-01-05 10:00:00");
        return m;
    }

    @Test
    public void conversationOpensFromTheListShowsHistoryPagesAndSends() {
        // Ten older messages, "lama 1" to "lama 10", are put ahead of the existing ones. The same
        // array object is then stored back into the state, so a message sent later can be read
        // from `messages`.
        JsonArray messages = new JsonArray();
        for (int i = 1; i <= 10; i++) messages.add(message(2, 1, "lama " + i));
        messages.addAll(server.state().getAsJsonArray("messages"));
        server.state().add("messages", messages);
        View chat = row(main("andi", 1).findViewById(R.id.rv_chat), 0, 1);
        assertEquals("Budi Santoso", text(chat, R.id.tv_name));
        assertEquals("Mantap, nanti kita belajar bareng.", text(chat, R.id.tv_last_message));
        tap(chat);
        Activity screen = open(MessageActivity.class);
        assertEquals("Budi Santoso", text(screen.findViewById(R.id.toolbar), R.id.tv_name));
        assertEquals("budi", text(screen.findViewById(R.id.toolbar), R.id.tv_timestamp));
        RecyclerView rv = screen.findViewById(R.id.rv_message);

        // The first page puts the newest message at row 0, which is the other side's message shown
        // LEFT, and andi's own reply at row 1, shown RIGHT.
        View newest = row(rv, 0, 10), mine = row(rv, 1, 10);
        assertEquals("Mantap, nanti kita belajar bareng.", text(newest, R.id.tv_content));
        assertEquals(Gravity.LEFT, side(newest));
        assertEquals("Sudah, videonya jelas sekali.", text(mine, R.id.tv_content));
        assertEquals(Gravity.RIGHT, side(mine));

        // Reaching row 10 and then scrolling by one pixel asks for the next page. The oldest
        // message, "lama 1", ends up at position 12.
        row(rv, 10, 10);
        rv.scrollBy(0, 1);
        idleUntil(() -> rv.getAdapter().getItemCount() == 14);
        assertEquals("lama 1", text(row(rv, 12, 13), R.id.tv_content));

        View post = screen.findViewById(R.id.btn_post);
        TextView reply = screen.findViewById(R.id.et_reply);
        // The send button stays disabled until the reply field has text. After a send it becomes
        // disabled again and the field is cleared.
        assertFalse(post.isEnabled());
        reply.setText("Halo juga");
        assertTrue(post.isEnabled());
        tap(post);
        assertEquals("Halo juga", text(row(rv, 0, 10), R.id.tv_content));
        assertEquals(Gravity.RIGHT, side(row(rv, 0, 10)));
        assertEquals("", reply.getText().toString());
        assertFalse(post.isEnabled());
        // The sent message is appended to the end of the shared state array with sender 1 (andi)
        // and receiver 2.
        JsonObject sent = messages.get(messages.size() - 1).getAsJsonObject();
        assertEquals(1, sent.get("sender_id").getAsInt());
        assertEquals(2, sent.get("receiver_id").getAsInt());
    }

    @Test
    public void conversationLoadsOnePageAtATimeAfterSending() throws Exception {
        // Twenty-five older messages make sure more pages are left after the first one, so a
        // second page request made after sending would show up in the item count.
        JsonArray messages = new JsonArray();
        for (int i = 1; i <= 25; i++) messages.add(message(2, 1, "lama " + i));
        messages.addAll(server.state().getAsJsonArray("messages"));
        server.state().add("messages", messages);
        tap(row(main("andi", 1).findViewById(R.id.rv_chat), 0, 1));
        Activity screen = open(MessageActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rv_message);
        row(rv, 0, 10);
        ((TextView) screen.findViewById(R.id.et_reply)).setText("Halo juga");
        tap(screen.findViewById(R.id.btn_post));
        idleUntil(() -> "Halo juga".equals(text(row(rv, 0, 10), R.id.tv_content)));

        row(rv, 10, 10);
        rv.scrollBy(0, 1);
        row(rv, 19, 20);
        Thread.sleep(500); // time for a second page request, if any, to come back
        idle();
        // The count must still be 21 after the wait; a second, duplicate page request would raise
        // it.
        assertEquals(21, rv.getAdapter().getItemCount());
    }

    @Test
    public void conversationListPagesOnceAfterRefresh() throws Exception {
        // Twenty-five writers give andi a conversation list that is longer than one page.
        addUsers(25, false, 0);
        refreshThenNextPage(main("andi", 1).findViewById(R.id.rv_chat));
    }

    @Test
    public void conversationListLoadsAFailedPageAgain() throws Exception {
        addUsers(10, false, 0);
        // The runnable adds ten more writers, so the retried page has new rows to load.
        nextPageFailsThenLoads(main("andi", 1).findViewById(R.id.rv_chat), () -> addUsers(10, false, 0));
    }

    @Test
    public void newChatPicksAFriendAndOpensFriendSearch() {
        Activity host = main("andi", 1);
        // In the new chat screen, a friend row's popup offers chat and then unfriend. Choosing
        // chat opens MessageActivity with a ChatData extra whose receiver is budi (id 2).
        shadowOf(host).clickMenuItem(R.id.menu_send);
        NewChatActivity screen = open(NewChatActivity.class);
        View budi = row(screen.findViewById(R.id.rv_friends), 0, 1);
        assertEquals("Budi Santoso", text(budi, R.id.tv_realname));
        ListView popup = more(screen, budi);
        assertEquals(List.of(R.id.menu_chat, R.id.menu_unfriend), items(popup));
        choose(popup, R.id.menu_chat);
        ChatData chat = open(MessageActivity.class).getIntent().getParcelableExtra("MessageActivity");
        assertEquals(2, chat.getReceiverId());

        // The search menu in this screen shows SearchFriendFragment in `fl_content` of the same
        // activity instead of starting a new one.
        shadowOf(screen).clickMenuItem(R.id.menu_search);
        idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof SearchFriendFragment);
    }

    @Test
    public void searchFriendsFromTheChatTab() {
        Activity host = main("andi", 1);
        shadowOf(host).clickMenuItem(R.id.menu_search);
        Activity screen = open(SearchFriendActivity.class);
        // "citra" is not a friend of andi, so the friend search shows its empty view. "santoso"
        // matches budi's full name, not his username.
        type(screen, "citra");
        idleUntil(() -> screen.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        type(screen, "santoso");
        View budi = row(screen.findViewById(R.id.rv_friends), 0, 1);
        assertEquals("Budi Santoso", text(budi, R.id.tv_realname));
        assertEquals(View.GONE, screen.findViewById(R.id.view_empty).getVisibility());
        choose(more(screen, budi), R.id.menu_unfriend);
        toast("Budi Santoso telah dihapus dari teman");
        assertEquals("[]", friendsOf("andi"));
    }

    @Test
    public void friendsListPagesOnceAfterRefreshAndRowsShowTheirOwnXp() throws Exception {
        // The list is budi at row 0 and then Teman 10 onward, so Teman 28 lands at row 1 + (28 −
        // 10) = 19. Its XP text must be empty rather than a value taken from another row.
        addUsers(25, true, 28);
        Activity host = main("andi", 1);
        ((ViewPager) host.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView rv = host.findViewById(R.id.rv_friends);
        refreshThenNextPage(rv);
        assertEquals("Teman 28", text(row(rv, 19, 20), R.id.tv_realname));
        assertEquals("", text(row(rv, 19, 20), R.id.tv_xp));
    }

    @Test
    public void newChatLoadsTheNextPageOfFriends() {
        // Fifteen friends plus budi make 16 rows; the last one, Teman 24, is at row 15, and it is
        // only loaded after the scroll.
        addUsers(15, true, 0);
        shadowOf(main("andi", 1)).clickMenuItem(R.id.menu_send);
        RecyclerView rv = open(NewChatActivity.class).findViewById(R.id.rv_friends);
        row(rv, 0, 10);
        scrollDown(rv);
        assertEquals("Teman 24", text(row(rv, 15, 16), R.id.tv_realname));
    }

    @Test
    public void friendSearchStartsAgainFromPageOneForANewKeyword() {
        // After scrolling to 15 rows for "teman", the keyword "teman 2" must start again from page
        // one. Only Teman 20 to 24 match, so Teman 20 is row 0 of 5.
        addUsers(15, true, 0);
        shadowOf(main("andi", 1)).clickMenuItem(R.id.menu_search);
        Activity screen = open(SearchFriendActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rv_friends);
        type(screen, "teman");
        row(rv, 0, 10);
        scrollDown(rv);
        row(rv, 14, 15);
        type(screen, "teman 2");
        assertEquals("Teman 20", text(row(rv, 0, 5), R.id.tv_realname));
    }

    @Test
    public void userSearchLoadsTheNextPageOfTheShownQuery() {
        // "an" is shorter than the three letters that the short-search test shows send nothing, so
        // the list still shows "teman". Scrolling must then load that query's next page: rows 0–9
        // are Teman 10–19, and Teman 20 is at row 10.
        addUsers(15, false, 0);
        Activity screen = openUserSearch();
        RecyclerView rv = screen.findViewById(R.id.rv_friends);
        type(screen, "teman");
        row(rv, 0, 10);
        type(screen, "an");
        scrollDown(rv);
        assertEquals("Teman 20", text(row(rv, 10, 15), R.id.tv_realname));
    }

    @Test
    public void friendsListUnfriends() {
        Activity host = main("andi", 1);
        ((ViewPager) host.findViewById(R.id.view_pager)).setCurrentItem(1);
        View budi = row(host.findViewById(R.id.rv_friends), 0, 1);
        assertEquals("80 XP", text(budi, R.id.tv_xp));
        choose(more(host, budi), R.id.menu_unfriend);
        toast("Budi Santoso telah dihapus dari teman");
        assertEquals("[]", friendsOf("andi"));
        assertEquals("[]", friendsOf("budi"));
    }

    @Test
    public void searchUsersAddsOrUnfriendsByFriendship() {
        Activity screen = openUserSearch();
        RecyclerView rv = screen.findViewById(R.id.rv_friends);

        type(screen, "citra");
        ListView popup = more(screen, row(rv, 0, 1));
        assertEquals(List.of(R.id.menu_chat, R.id.menu_add), items(popup));
        choose(popup, R.id.menu_add);
        toast("Citra Lestari sekarang menjadi teman anda");
        assertEquals("[2,3]", friendsOf("andi"));

        type(screen, "budi");
        // This waits until row 0 shows budi, so the popup is not opened on citra's row that is
        // still on screen.
        idleUntil(() -> text(row(rv, 0, 1), R.id.tv_realname).equals("Budi Santoso"));
        popup = more(screen, row(rv, 0, 1));
        assertEquals(List.of(R.id.menu_chat, R.id.menu_unfriend), items(popup));
        choose(popup, R.id.menu_unfriend);
        toast("Budi Santoso telah dihapus dari teman");
        assertEquals("[3]", friendsOf("andi"));
    }

    @Test
    public void shortSearchSendsNothingAndNoMatchShowsEmptyView() {
        Activity host = main("andi", 1);
        ((ViewPager) host.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(host).clickMenuItem(R.id.menu_search);
        Activity screen = open(SearchActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rv_friends);
        View empty = screen.findViewById(R.id.view_empty);

        type(screen, "bud");
        // With "bud" typed, the test lets 1.5 seconds of wall-clock time pass while idling. The
        // list must stay unchanged and the empty view hidden.
        long until = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > until);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());

        type(screen, "budi");
        row(rv, 0, 1);
        // A keyword that matches no one shows the empty view while the adapter count stays 1.
        type(screen, "zzzz");
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
