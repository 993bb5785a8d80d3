package com.galnoria.farmaedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** Issue 4: conversations, a conversation, new chat, friends list, friend and user search. */
public class ChatTest extends AppTest {

    /** Signs in and opens MainActivity's Chat tab (FriendsFragment). */
    private Activity friends() {
        signIn("andi", "rahasia");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static <T extends Activity> T open(Class<T> screen, Activity caller) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View row(RecyclerView rv, int position, int rows) {
        idleUntil(() -> rv.getAdapter().getItemCount() == rows + 1 && !rv.hasPendingAdapterUpdates()
                && rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the row's more button and returns the list of the popup it opens. */
    private static ListView more(Activity screen, View row) {
        row.findViewById(R.id.btn_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) shadowOf(screen.getWindowManager())).getViews();
        return find(windows.get(windows.size() - 1));
    }

    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static List<Integer> items(ListView popup) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < popup.getAdapter().getCount(); i++) ids.add(((MenuItem) popup.getAdapter().getItem(i)).getItemId());
        return ids;
    }

    private static void choose(ListView popup, int id) {
        popup.performItemClick(null, items(popup).indexOf(id), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, String text) {
        ((TextView) screen.findViewById(R.id.et_search)).setText(text);
    }

    private String friendsOf(int user) {
        return server.state().getAsJsonArray("users").get(user - 1).getAsJsonObject().getAsJsonArray("friends").toString();
    }

    private void toast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void conversationListOpensTheConversation() {
        Activity host = friends();
        View chat = row(host.findViewById(R.id.rv_chat), 0, 1);
        assertEquals("Budi Santoso", text(chat, R.id.tv_name));
        assertEquals("Mantap, nanti kita belajar bareng.", text(chat, R.id.tv_last_message));

        chat.performClick();
        Activity screen = open(MessageActivity.class, host);
        assertEquals("Budi Santoso", text(screen.findViewById(R.id.toolbar), R.id.tv_name));
        assertEquals("budi", text(screen.findViewById(R.id.toolbar), R.id.tv_timestamp));
    }

    @Test
    public void conversationShowsHistoryPagesAndSends() {
        JsonArray messages = new JsonArray();
        for (int i = 1; i <= 10; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("sender_id", 2);
            m.addProperty("receiver_id", 1);
            m.addProperty("content", "lama " + i);
            m.addProperty("created_at", "2024-01-05 10:00:00");
            messages.add(m);
        }
        messages.addAll(server.state().getAsJsonArray("messages"));
        server.state().add("messages", messages);
        Activity host = friends();
        row(host.findViewById(R.id.rv_chat), 0, 1).performClick();
        Activity screen = open(MessageActivity.class, host);
        RecyclerView rv = screen.findViewById(R.id.rv_message);

        View newest = row(rv, 0, 10), mine = row(rv, 1, 10);
        assertEquals("Mantap, nanti kita belajar bareng.", text(newest, R.id.tv_content));
        assertEquals(Gravity.LEFT, ((LinearLayout) newest).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("Sudah, videonya jelas sekali.", text(mine, R.id.tv_content));
        assertEquals(Gravity.RIGHT, ((LinearLayout) mine).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        rv.scrollToPosition(10);
        row(rv, 10, 10);
        rv.scrollBy(0, 1);
        idleUntil(() -> rv.getAdapter().getItemCount() == 14);
        rv.scrollToPosition(12);
        assertEquals("lama 1", text(row(rv, 12, 13), R.id.tv_content));

        View post = screen.findViewById(R.id.btn_post);
        TextView reply = screen.findViewById(R.id.et_reply);
        assertFalse(post.isEnabled());
        reply.setText("Halo juga");
        assertTrue(post.isEnabled());
        post.performClick();
        assertEquals("Halo juga", text(row(rv, 0, 10), R.id.tv_content));
        assertEquals(Gravity.RIGHT, ((LinearLayout) row(rv, 0, 10)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("", reply.getText().toString());
        assertFalse(post.isEnabled());
        JsonObject sent = messages.get(messages.size() - 1).getAsJsonObject();
        assertEquals(1, sent.get("sender_id").getAsInt());
        assertEquals(2, sent.get("receiver_id").getAsInt());
    }

    @Test
    public void newChatPicksAFriendAndSearchesFriends() {
        Activity host = friends();
        shadowOf(host).clickMenuItem(R.id.menu_send);
        NewChatActivity screen = open(NewChatActivity.class, host);
        View budi = row(screen.findViewById(R.id.rv_friends), 0, 1);
        assertEquals("Budi Santoso", text(budi, R.id.tv_realname));
        ListView popup = more(screen, budi);
        assertEquals(List.of(R.id.menu_chat, R.id.menu_unfriend), items(popup));
        choose(popup, R.id.menu_chat);
        ChatData chat = open(MessageActivity.class, screen).getIntent().getParcelableExtra("MessageActivity");
        assertEquals(2, chat.getReceiverId());

        shadowOf(screen).clickMenuItem(R.id.menu_search);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof SearchFriendFragment);
        type(screen, "santoso");
        assertEquals("Budi Santoso", text(row(screen.findViewById(R.id.rv_friends), 0, 1), R.id.tv_realname));
    }

    @Test
    public void searchFriendsFromTheChatTab() {
        Activity host = friends();
        shadowOf(host).clickMenuItem(R.id.menu_search);
        Activity screen = open(SearchFriendActivity.class, host);
        type(screen, "citra");
        idleUntil(() -> screen.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        type(screen, "budi");
        View budi = row(screen.findViewById(R.id.rv_friends), 0, 1);
        assertEquals(View.GONE, screen.findViewById(R.id.view_empty).getVisibility());
        choose(more(screen, budi), R.id.menu_unfriend);
        toast("Budi Santoso telah dihapus dari teman");
        assertEquals("[]", friendsOf(1));
    }

    @Test
    public void friendsListUnfriends() {
        Activity host = friends();
        ((ViewPager) host.findViewById(R.id.view_pager)).setCurrentItem(1);
        View budi = row(host.findViewById(R.id.rv_friends), 0, 1);
        assertEquals("80 XP", text(budi, R.id.tv_xp));
        choose(more(host, budi), R.id.menu_unfriend);
        toast("Budi Santoso telah dihapus dari teman");
        assertEquals("[]", friendsOf(1));
        assertEquals("[]", friendsOf(2));
    }

    @Test
    public void searchUsersAddsOrUnfriendsByFriendship() {
        Activity host = friends();
        ((ViewPager) host.findViewById(R.id.view_pager)).setCurrentItem(1);
        host.findViewById(R.id.btn_add).performClick();
        Activity screen = open(SearchActivity.class, host);
        RecyclerView rv = screen.findViewById(R.id.rv_friends);

        type(screen, "citra");
        ListView popup = more(screen, row(rv, 0, 1));
        assertEquals(List.of(R.id.menu_chat, R.id.menu_add), items(popup));
        choose(popup, R.id.menu_add);
        toast("Citra Lestari sekarang menjadi teman anda");
        assertEquals("[2,3]", friendsOf(1));

        type(screen, "budi");
        idleUntil(() -> text(row(rv, 0, 1), R.id.tv_realname).equals("Budi Santoso"));
        popup = more(screen, row(rv, 0, 1));
        assertEquals(List.of(R.id.menu_chat, R.id.menu_unfriend), items(popup));
        choose(popup, R.id.menu_unfriend);
        toast("Budi Santoso telah dihapus dari teman");
        assertEquals("[3]", friendsOf(1));
    }

    @Test
    public void shortSearchSendsNothingAndNoMatchShowsEmptyView() {
        Activity host = friends();
        ((ViewPager) host.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(host).clickMenuItem(R.id.menu_search);
        Activity screen = open(SearchActivity.class, host);
        RecyclerView rv = screen.findViewById(R.id.rv_friends);
        View empty = screen.findViewById(R.id.view_empty);

        type(screen, "bud");
        long until = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > until);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());

        type(screen, "budi");
        row(rv, 0, 1);
        type(screen, "zzzz");
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
