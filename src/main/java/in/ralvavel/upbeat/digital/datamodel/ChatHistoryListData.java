/*
 * Holds a page of conversation rows plus paging numbers; every row field is a read-only string.
 */
package in.ralvavel.upbeat.digital.datamodel;

import java.util.ArrayList;

// The user's conversations, one row per chat partner with the last message.
public class ChatHistoryListData {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponseHeader() { return response; }
    public Data getData() { return data; }

    public static class Data {
        private ArrayList<ChatList> chat_list;
        /**
         * current_page is text here but an int in ChatDetailListData, so the two can't be compared
         * directly; next_page is an int in both.
         */
        private String current_page;
        private int next_page;

        public ArrayList<ChatList> getChatList() { return chat_list; }
        public String getCurrentPage() { return current_page; }
        public int getNextPage() { return next_page; }
    }

    // user_id, username and profile_img are the partner's (the chat screen's extras).
    public static class ChatList {
        /**
         * chat_utc_time is kept as text, so any turning into local time is left to whoever reads
         * it.
         */
        private String user_id, username, profile_img, content, chat_utc_time;

        public String getUserId() { return user_id; }
        public String getUsername() { return username; }
        public String getProfileImg() { return profile_img; }
        public String getContent() { return content; }
        public String getChatUtcTime() { return chat_utc_time; }
    }
}
