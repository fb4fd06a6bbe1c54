/*
 * Holds one page of a conversation's messages along with its current and next page numbers;
 * ChatList is the message row that GeneralItem wraps, read for sender, text, time and date.
 */
package in.ralvavel.upbeat.digital.datamodel;

import java.util.ArrayList;

// One page of a conversation, newest page first.
public class ChatDetailListData {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponseHeader() { return response; }
    public Data getData() { return data; }

    public static class Data {
        private ArrayList<ChatList> chat_list;
        /**
         * Plain ints here, unlike ChatHistoryListData, where current_page is text.
         */
        private int current_page, next_page;

        public ArrayList<ChatList> getChatList() { return chat_list; }
        public int getCurrentPage() { return current_page; }
        public int getNextPage() { return next_page; }
    }

    public static class ChatList {
        /**
         * Most fields are only written: the setters match ChatSendMessageModel.Data's ten fields
         * one for one, so a sent message's answer can be copied field by field into a row.
         */
        private String id, chat_from, chat_to, fromname, toname, content, chat_utc_time, date, time, status;

        public String getChatFrom() { return chat_from; }
        public String getContent() { return content; }
        public String getChatUtcTime() { return chat_utc_time; }
        public String getDate() { return date; }
        public void setId(String id) { this.id = id; }
        public void setChatFrom(String chat_from) { this.chat_from = chat_from; }
        public void setChatTo(String chat_to) { this.chat_to = chat_to; }
        public void setFromname(String fromname) { this.fromname = fromname; }
        public void setToname(String toname) { this.toname = toname; }
        public void setContent(String content) { this.content = content; }
        public void setChatUtcTime(String chat_utc_time) { this.chat_utc_time = chat_utc_time; }
        public void setDate(String date) { this.date = date; }
        public void setTime(String time) { this.time = time; }
        public void setStatus(String status) { this.status = status; }
    }
}
