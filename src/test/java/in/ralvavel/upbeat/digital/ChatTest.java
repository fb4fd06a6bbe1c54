/*
 * End-to-end tests of the two chat channels, "request" and "provider", against the stub server's
 * messages. Messages are put on the server with `server.chats.add(channel, from, to, text)`, where
 * Asha is user 1 and Ravi user 2, or sent through the screens. Each chat row is read back as its
 * text plus "me" or "partner" from the side of its bubble. Request chats show a separate date row
 * at position 0, so row counts there are messages plus one; provider chats show the date on the
 * message row itself. The helpers cover paging while offline and feeding the push service's update
 * broadcast.
 */
package in.ralvavel.upbeat.digital;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import in.ralvavel.upbeat.digital.utils.AppUtils;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import stubserver.Bookings;

public class ChatTest extends StubTestBase {

    @Test
    public void onTheRequestChannelTheRequesterReadsTheOthersMessagesAndReplies() {
        signInAs("ravi");
        // Ravi opens the chat of Asha's request from the dashboard's tapped request.
        click(openFromDashboard(TAP).llProvChat); // Asha's
        ChatRequestorDetailActivity chat = next(ChatRequestorDetailActivity.class);
        waitUntil("empty chat", () -> chat.tvNoData.getVisibility() == View.VISIBLE);
        send(chat, "I can fix it today");
        send(chat, "Is 4 pm fine?");
        // Three rows: the date row and the two messages.
        waitUntil("sent", () -> chat.mAdapter.getItemCount() == 3);
        // The date row shows the first message's day, taken from the first ten characters of its
        // UTC time.
        assertEquals(AppUtils.formatDateToApp(server.chats.messages.get(0).utc.substring(0, 10)), text(row(chat.rvChatRoom, 0), R.id.tv_date));
        assertEquals("I can fix it today me, Is 4 pm fine? me", message(chat.rvChatRoom, 1) + ", " + message(chat.rvChatRoom, 2));

        signInAs("asha");
        ChatRequestorHistoryListActivity list = fromDrawer(R.id.nav_req_chat_history, ChatRequestorHistoryListActivity.class);
        // The history row shows the partner's name and the last message.
        ChatRequestorDetailActivity read = open(list, "Ravi Kumar: Is 4 pm fine?", ChatRequestorDetailActivity.class);
        waitUntil("messages", () -> read.mAdapter.getItemCount() == 3);
        // The same messages, seen from Asha's side, sit on the partner's side.
        assertEquals("I can fix it today partner, Is 4 pm fine? partner", message(read.rvChatRoom, 1) + ", " + message(read.rvChatRoom, 2));
        send(read, "Yes, see you then");
        waitUntil("reply", () -> read.mAdapter.getItemCount() == 4);
        assertEquals("Yes, see you then me", message(read.rvChatRoom, 3));
    }

    @Test
    public void onTheProviderChannelASubscriberWritesAndTheOwnerRepliesFromProviderChatHistory() {
        // Asha needs a subscription to write on the provider channel.
        server.accounts.setSubscription("asha@example.com", 1);
        signInAs("asha");
        click(plumber(services()).llProvChat); // Ravi's plumbing
        ChatDetailActivity chat = next(ChatDetailActivity.class);
        waitUntil("empty chat", () -> chat.tvNoData.getVisibility() == View.VISIBLE);
        send(chat, "Are you free on Monday?");
        // One row for one message: provider chats have no separate date row.
        waitUntil("sent", () -> chat.mAdapter.getItemCount() == 1);
        assertEquals("Are you free on Monday? me", message(chat.rvChatRoom, 0));

        signInAs("ravi");
        ChatHistoryListActivity list = fromDrawer(R.id.nav_chat_history, ChatHistoryListActivity.class);
        ChatDetailActivity reply = open(list, "Asha Menon: Are you free on Monday?", ChatDetailActivity.class);
        waitUntil("message", () -> reply.mAdapter.getItemCount() == 1);
        send(reply, "Yes, from 9");
        waitUntil("reply", () -> reply.mAdapter.getItemCount() == 2);
        assertEquals("Are you free on Monday? partner, Yes, from 9 me", message(reply.rvChatRoom, 0) + ", " + message(reply.rvChatRoom, 1));
        String date = AppUtils.formatDateToApp(server.chats.messages.get(0).utc.substring(0, 10));
        // The first message of a day shows the date; a later one on the same day hides it.
        assertEquals(date + " " + View.GONE, text(row(reply.rvChatRoom, 0), R.id.tv_date) + " " + row(reply.rvChatRoom, 1).findViewById(R.id.tv_date).getVisibility());
    }

    @Test
    public void drawerBadgesCountUnreadMessagesPerChannelAndAcceptedRequestsTillTheChatIsRead() {
        // Two unread request messages and one provider message to Asha, plus one to Ravi that must
        // not count for her.
        server.chats.add("request", 2, 1, "Hello Asha");
        server.chats.add("request", 2, 1, "Are you there?");
        server.chats.add("provider", 3, 1, "About your tutoring");
        server.chats.add("request", 1, 2, "Unread by Ravi only");
        accepted(server.requests.requests.get(0), "1", 2); // Asha's request, accepted by Ravi
        accepted(server.requests.requests.get(1), "1", 1); // Ravi's, accepted by Asha
        Bookings.Booking booking = new Bookings.Booking();
        booking.providerId = 3; // Asha's tutoring, booked and pending
        server.bookings.bookings.add(booking);
        signInAs("asha");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Menu menu = menu(main.get());
        // The badge counts arrive asynchronously and are written into the titles after three
        // spaces, with a trailing space.
        waitUntil("badges", () -> title(menu, R.id.nav_req_chat_history).equals("Requester Chat History   2 "));
        assertEquals("Provider Chat History   1 |Request History   2 |Provider History   1 ", title(menu, R.id.nav_chat_history)
                + "|" + title(menu, R.id.nav_request_history) + "|" + title(menu, R.id.nav_provider_history));

        drawer(main.get(), R.id.nav_req_chat_history);
        ChatRequestorDetailActivity chat = open(next(ChatRequestorHistoryListActivity.class), "Ravi Kumar: Unread by Ravi only", ChatRequestorDetailActivity.class);
        // Four rows: the date row and the three request messages between Asha and Ravi.
        waitUntil("messages", () -> chat.mAdapter.getItemCount() == 4);
        click(chat, R.id.ivSendMessage); // nothing typed
        // Sending with an empty input must not post anything.
        assertEquals(4, server.chats.messages.size());
        // Resuming the dashboard refreshes the badges; reading the chat clears the requester
        // badge, leaving the plain title.
        main.pause().resume();
        waitUntil("badges", () -> title(menu, R.id.nav_chat_history).equals("Provider Chat History   1 "));
        assertEquals("Requester Chat History", title(menu, R.id.nav_req_chat_history));
    }

    @Test
    public void scrollingToTheTopLoadsTheOlderPageAboveTheNewerOne() {
        ChatRequestorDetailActivity chat = twelveMessagesWithRavi();
        // Laid out taller than all rows, so the top row is in view and paging asks for older
        // messages.
        layOut(chat.rvChatRoom, 5000); // whole, so its top is in view
        // Advances the main looper by a second, so a delayed page request also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Thirteen rows: the date row and all twelve messages.
        waitUntil("older page", () -> chat.mAdapter.getItemCount() == 13);
        StringBuilder shown = new StringBuilder();
        // Rows 1 to 12 without the "Message " prefix, to check the order of both pages.
        for (int i = 1; i <= 12; i++) shown.append(message(chat.rvChatRoom, i).replace("Message ", "")).append(i < 12 ? ", " : "");
        // Odd messages come from Ravi (partner), even ones from Asha, and the older page sits
        // above the newer one.
        assertEquals("1 partner, 2 me, 3 partner, 4 me, 5 partner, 6 me, 7 partner, 8 me, 9 partner, 10 me, 11 partner, 12 me", shown.toString());
    }

    @Test
    public void anUpdateBroadcastFromThePartnerGoesAtTheBottomAndOneFromAnotherUserIsLeftOut() throws Exception {
        server.chats.add("request", 2, 1, "Hello Asha");
        signInAs("asha");
        ChatRequestorDetailActivity chat = open(fromDrawer(R.id.nav_req_chat_history, ChatRequestorHistoryListActivity.class),
                "Ravi Kumar: Hello Asha", ChatRequestorDetailActivity.class);
        waitUntil("messages", () -> chat.mAdapter.getItemCount() == 2);
        // From user 2, Ravi, so it belongs in this chat.
        push("2", "On my way");
        // From user 3, another user, so the screen must leave it out.
        push("3", "Not for this chat");
        // Three rows: the date row, the stored message and only Ravi's pushed one.
        assertEquals(3, chat.mAdapter.getItemCount());
        assertEquals("On my way partner", message(chat.rvChatRoom, 2));
    }

    @Test
    public void aPushedMessageShowsInAChatThatWasEmpty() throws Exception {
        signInAs("ravi");
        click(openFromDashboard(TAP).llProvChat); // Asha's
        ChatRequestorDetailActivity chat = next(ChatRequestorDetailActivity.class);
        waitUntil("empty chat", () -> chat.tvNoData.getVisibility() == View.VISIBLE);
        // The time is given here because the server holds no message to take it from.
        push("1", "Hello Ravi", "2024-05-01 10:00:00");
        assertEquals(View.VISIBLE + " " + View.GONE, chat.rvChatRoom.getVisibility() + " " + chat.tvNoData.getVisibility());
        // Position 1, since the date row comes first.
        assertEquals("Hello Ravi partner", message(chat.rvChatRoom, 1));
    }

    @Test
    public void anOlderChatsPageThatFoundNoNetworkLoadsOnTheNextScroll() {
        // Eleven new users each write Asha one provider message, one more than the first page of
        // ten.
        for (int i = 1; i <= 11; i++)
            server.chats.add("provider", server.db.addUser("User " + i, "user" + i + "@example.com", "9000000" + i, "user1234").id, 1, "Hi " + i);
        signInAs("asha");
        ChatHistoryListActivity list = fromDrawer(R.id.nav_chat_history, ChatHistoryListActivity.class);
        waitUntil("newest chats", () -> list.mAdapter.getItemCount() == 10);
        loadMoreOfflineThenOnline(list.rvMessageChatList); // its end in view
        // The older chat is there and no null entry is left in the list.
        waitUntil("older chats", () -> list.mAdapter.itemsData.size() == 11 && !list.mAdapter.itemsData.contains(null));
        // The oldest chat, from User 1, is the eleventh row.
        assertEquals("Hi 1", text(row(list.rvMessageChatList, 10), R.id.tv_last_msg));
    }

    @Test
    public void anOlderMessagesPageThatFoundNoNetworkLoadsOnTheNextScroll() {
        ChatRequestorDetailActivity chat = twelveMessagesWithRavi();
        loadMoreOfflineThenOnline(chat.rvChatRoom); // its top in view
        waitUntil("older page", () -> chat.mAdapter.getItemCount() == 13);
        assertEquals("Message 1 partner", message(chat.rvChatRoom, 1));

        // The same alternating twelve messages, this time on the provider channel.
        for (int i = 1; i <= 12; i++) server.chats.add("provider", i % 2 + 1, 2 - i % 2, "Message " + i);
        ChatDetailActivity provider = open(fromDrawer(R.id.nav_chat_history, ChatHistoryListActivity.class), "Ravi Kumar: Message 12", ChatDetailActivity.class);
        // Ten rows: the newest page, with no date row on this channel.
        waitUntil("newest provider page", () -> provider.mAdapter.getItemCount() == 10);
        loadMoreOfflineThenOnline(provider.rvChatRoom);
        // The other two messages arrive with the older page.
        waitUntil("older provider page", () -> provider.mAdapter.getItemCount() == 12);
    }

    @Test
    public void scrollingUpFromAnEmptyMessageShowsEveryMessageWithText() {
        // Message 10, the newest, is empty.
        for (int i = 1; i <= 10; i++) server.chats.add("provider", 1, 2, i == 10 ? "" : "Message " + i);
        signInAs("ravi");
        ChatDetailActivity chat = open(fromDrawer(R.id.nav_chat_history, ChatHistoryListActivity.class), "Asha Menon: ", ChatDetailActivity.class);
        waitUntil("messages", () -> chat.mAdapter.getItemCount() == 10);
        // Only 300 tall, so just the newest rows are laid out and the empty message's row is among
        // them.
        RecyclerView list = layOut(chat.rvChatRoom, 300); // the newest rows; the empty message's row, at the bottom, is hidden
        Set<Integer> hidden = new TreeSet<>();
        // Thirty steps of 30 scroll 900 upward, recycling the rows that leave the view.
        for (int step = 0; step < 30; step++) { // up to the top, rows going out of view are used again for those coming in
            list.scrollBy(0, -30);
            for (int i = 0; i < list.getChildCount(); i++)
                if (list.getChildAt(i).getVisibility() != View.VISIBLE) hidden.add(list.getChildAdapterPosition(list.getChildAt(i)));
        }
        // Only adapter position 9, the empty message, may be hidden; a row reused from it must
        // show again for messages with text.
        assertEquals("[9]", hidden.toString());
    }

    // ---- steps ----

    /** Asha and Ravi write twelve messages in turn; Asha opens the chat, once it shows the newest page (a date and ten). */
    private ChatRequestorDetailActivity twelveMessagesWithRavi() {
        // For odd i Ravi (2) writes to Asha (1), for even i Asha writes to Ravi; e.g. i = 1 gives
        // from 2 to 1, and i = 2 from 1 to 2.
        for (int i = 1; i <= 12; i++) server.chats.add("request", i % 2 + 1, 2 - i % 2, "Message " + i);
        signInAs("asha");
        ChatRequestorDetailActivity chat = open(fromDrawer(R.id.nav_req_chat_history, ChatRequestorHistoryListActivity.class),
                "Ravi Kumar: Message 12", ChatRequestorDetailActivity.class);
        // Eleven rows: the date row and the newest ten messages.
        waitUntil("newest page", () -> chat.mAdapter.getItemCount() == 11);
        return chat;
    }

    /**
     * With the device offline, lays the list out whole, so its paging asks for the next page (at once or
     * a second later); then, online again, lays it out anew (the scroll check runs again) and waits that second.
     */
    private static void loadMoreOfflineThenOnline(RecyclerView list) {
        network(false);
        layOut(list, 5000);
        // Lets a page request delayed by a second run while still offline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        network(true);
        // The short layout between the two tall ones makes the second tall layout a change in
        // size, so it is laid out again.
        layOut(list, 100);
        layOut(list, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The push service's UPDATE broadcast, to the action the chat screen registered for, from that user to Asha. */
    private void push(String from, String message) throws Exception {
        // Sent with the time of the first stored message, so it falls on the same day.
        push(from, message, server.chats.messages.get(0).utc);
    }

    /** As push, sent at utc. */
    private void push(String from, String message, String utc) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String action = null;
        // Finds the receiver whose class is nested in the chat screen and takes the first action
        // of its filter; if several match, the last one found is used.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers())
            if (receiver.getBroadcastReceiver().getClass().getEnclosingClass() == ChatRequestorDetailActivity.class)
                action = receiver.getIntentFilter().getAction(0);
        // Date and time are cut from the UTC string, e.g. "2024-05-01 10:00:00" gives "2024-05-01"
        // and "10:00:00".
        JSONObject update = new JSONObject().put("from_userid", from).put("to_userid", "1").put("utctime", utc).put("date", utc.substring(0, 10))
                .put("time", utc.substring(11)).put("from_username", "User " + from).put("to_username", "Asha Menon").put("message", message);
        // Limited to the app's own package, as the push service's broadcast would be.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("EXTRA_UPDATE", update.toString()));
        // Runs the receiver so the row count can be checked at once.
        idle();
    }

    /** Waits for the history's only row, checks it (partner: last message) and opens it. */
    private static <T extends Activity> T open(ChatHistoryListActivity list, String expected, Class<T> type) {
        // The history must hold exactly one chat, so the one row checked is the one meant.
        waitUntil("history", () -> list.mAdapter.getItemCount() == 1);
        View row = row(list.rvMessageChatList, 0);
        assertEquals(expected, text(row, R.id.tv_username) + ": " + text(row, R.id.tv_last_msg));
        row.performClick();
        return next(type);
    }

    private static void send(Activity chat, String message) {
        type(chat, R.id.etMessageContent, message);
        click(chat, R.id.ivSendMessage);
        // The input is cleared once the message has been sent.
        waitUntil("input cleared", () -> text(chat, R.id.etMessageContent).isEmpty());
    }

    /** The message's text and whose it is by the side of its bubble ("me" at the end, "partner" at the start). */
    private static String message(RecyclerView list, int position) {
        View text = row(list, position).findViewById(R.id.tv_from_msg);
        // The bubble's side comes from the gravity of the text's parent in its row layout.
        int gravity = ((LinearLayout.LayoutParams) ((View) text.getParent()).getLayoutParams()).gravity;
        return text(text) + (gravity == Gravity.END ? " me" : " partner");
    }

    private static String title(Menu menu, int item) {
        return menu.findItem(item).getTitle().toString();
    }
}
