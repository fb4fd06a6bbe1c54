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
        click(openFromDashboard(TAP).llProvChat); // Asha's
        ChatRequestorDetailActivity chat = next(ChatRequestorDetailActivity.class);
        waitUntil("empty chat", () -> chat.tvNoData.getVisibility() == View.VISIBLE);
        send(chat, "I can fix it today");
        send(chat, "Is 4 pm fine?");
        waitUntil("sent", () -> chat.mAdapter.getItemCount() == 3);
        assertEquals(AppUtils.formatDateToApp(server.chats.messages.get(0).utc.substring(0, 10)), text(row(chat.rvChatRoom, 0), R.id.tv_date));
        assertEquals("I can fix it today me, Is 4 pm fine? me", message(chat.rvChatRoom, 1) + ", " + message(chat.rvChatRoom, 2));

        signInAs("asha");
        ChatRequestorHistoryListActivity list = fromDrawer(R.id.nav_req_chat_history, ChatRequestorHistoryListActivity.class);
        ChatRequestorDetailActivity read = open(list, "Ravi Kumar: Is 4 pm fine?", ChatRequestorDetailActivity.class);
        waitUntil("messages", () -> read.mAdapter.getItemCount() == 3);
        assertEquals("I can fix it today partner, Is 4 pm fine? partner", message(read.rvChatRoom, 1) + ", " + message(read.rvChatRoom, 2));
        send(read, "Yes, see you then");
        waitUntil("reply", () -> read.mAdapter.getItemCount() == 4);
        assertEquals("Yes, see you then me", message(read.rvChatRoom, 3));
    }

    @Test
    public void onTheProviderChannelASubscriberWritesAndTheOwnerRepliesFromProviderChatHistory() {
        server.accounts.setSubscription("asha@example.com", 1);
        signInAs("asha");
        click(plumber(services()).llProvChat); // Ravi's plumbing
        ChatDetailActivity chat = next(ChatDetailActivity.class);
        waitUntil("empty chat", () -> chat.tvNoData.getVisibility() == View.VISIBLE);
        send(chat, "Are you free on Monday?");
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
        assertEquals(date + " " + View.GONE, text(row(reply.rvChatRoom, 0), R.id.tv_date) + " " + row(reply.rvChatRoom, 1).findViewById(R.id.tv_date).getVisibility());
    }

    @Test
    public void drawerBadgesCountUnreadMessagesPerChannelAndAcceptedRequestsTillTheChatIsRead() {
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
        waitUntil("badges", () -> title(menu, R.id.nav_req_chat_history).equals("Requester Chat History   2 "));
        assertEquals("Provider Chat History   1 |Request History   2 |Provider History   1 ", title(menu, R.id.nav_chat_history)
                + "|" + title(menu, R.id.nav_request_history) + "|" + title(menu, R.id.nav_provider_history));

        drawer(main.get(), R.id.nav_req_chat_history);
        ChatRequestorDetailActivity chat = open(next(ChatRequestorHistoryListActivity.class), "Ravi Kumar: Unread by Ravi only", ChatRequestorDetailActivity.class);
        waitUntil("messages", () -> chat.mAdapter.getItemCount() == 4);
        click(chat, R.id.ivSendMessage); // nothing typed
        assertEquals(4, server.chats.messages.size());
        main.pause().resume();
        waitUntil("badges", () -> title(menu, R.id.nav_chat_history).equals("Provider Chat History   1 "));
        assertEquals("Requester Chat History", title(menu, R.id.nav_req_chat_history));
    }

    @Test
    public void scrollingToTheTopLoadsTheOlderPageAboveTheNewerOne() {
        for (int i = 1; i <= 12; i++) server.chats.add("request", i % 2 + 1, 2 - i % 2, "Message " + i);
        signInAs("asha");
        ChatRequestorDetailActivity chat = open(fromDrawer(R.id.nav_req_chat_history, ChatRequestorHistoryListActivity.class),
                "Ravi Kumar: Message 12", ChatRequestorDetailActivity.class);
        waitUntil("newest page", () -> chat.mAdapter.getItemCount() == 11);
        layOut(chat.rvChatRoom, 5000); // whole, so its top is in view
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("older page", () -> chat.mAdapter.getItemCount() == 13);
        StringBuilder shown = new StringBuilder();
        for (int i = 1; i <= 12; i++) shown.append(message(chat.rvChatRoom, i).replace("Message ", "")).append(i < 12 ? ", " : "");
        assertEquals("1 partner, 2 me, 3 partner, 4 me, 5 partner, 6 me, 7 partner, 8 me, 9 partner, 10 me, 11 partner, 12 me", shown.toString());
    }

    @Test
    public void anUpdateBroadcastFromThePartnerGoesAtTheBottomAndOneFromAnotherUserIsLeftOut() throws Exception {
        server.chats.add("request", 2, 1, "Hello Asha");
        signInAs("asha");
        ChatRequestorDetailActivity chat = open(fromDrawer(R.id.nav_req_chat_history, ChatRequestorHistoryListActivity.class),
                "Ravi Kumar: Hello Asha", ChatRequestorDetailActivity.class);
        waitUntil("messages", () -> chat.mAdapter.getItemCount() == 2);
        push("2", "On my way");
        push("3", "Not for this chat");
        assertEquals(3, chat.mAdapter.getItemCount());
        assertEquals("On my way partner", message(chat.rvChatRoom, 2));
    }

    // ---- steps ----

    /** The push service's UPDATE broadcast, to the action the chat screen registered for, from that user to Asha. */
    private void push(String from, String message) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String action = null;
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers())
            if (receiver.getBroadcastReceiver().getClass().getEnclosingClass() == ChatRequestorDetailActivity.class)
                action = receiver.getIntentFilter().getAction(0);
        String utc = server.chats.messages.get(0).utc;
        JSONObject update = new JSONObject().put("from_userid", from).put("to_userid", "1").put("utctime", utc).put("date", utc.substring(0, 10))
                .put("time", utc.substring(11)).put("from_username", "User " + from).put("to_username", "Asha Menon").put("message", message);
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("EXTRA_UPDATE", update.toString()));
        idle();
    }

    /** Waits for the history's only row, checks it (partner: last message) and opens it. */
    private static <T extends Activity> T open(ChatHistoryListActivity list, String expected, Class<T> type) {
        waitUntil("history", () -> list.mAdapter.getItemCount() == 1);
        View row = row(list.rvMessageChatList, 0);
        assertEquals(expected, text(row, R.id.tv_username) + ": " + text(row, R.id.tv_last_msg));
        row.performClick();
        return next(type);
    }

    private static void send(Activity chat, String message) {
        type(chat, R.id.etMessageContent, message);
        click(chat, R.id.ivSendMessage);
        waitUntil("input cleared", () -> text(chat, R.id.etMessageContent).isEmpty());
    }

    /** The message's text and whose it is by the side of its bubble ("me" at the end, "partner" at the start). */
    private static String message(RecyclerView list, int position) {
        View text = row(list, position).findViewById(R.id.tv_from_msg);
        int gravity = ((LinearLayout.LayoutParams) ((View) text.getParent()).getLayoutParams()).gravity;
        return text(text) + (gravity == Gravity.END ? " me" : " partner");
    }

    private static String title(Menu menu, int item) {
        return menu.findItem(item).getTitle().toString();
    }
}
