/*
 * Holds the answer to sending a message: the header and the message with all ten of its fields
 * readable.
 */
package in.ralvavel.upbeat.digital.datamodel;

// Answer to sending a message: the stored message.
public class ChatSendMessageModel {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponseHeader() { return response; }
    public Data getData() { return data; }

    public static class Data {
        /**
         * These are the same ten fields as ChatDetailListData.ChatList, which has a setter for
         * each, so this message can be copied into a chat row field for field.
         */
        private String id, chat_from, chat_to, fromname, toname, content, chat_utc_time, date, time, status;

        public String getId() { return id; }
        public String getChatFrom() { return chat_from; }
        public String getChatTo() { return chat_to; }
        public String getFromname() { return fromname; }
        public String getToname() { return toname; }
        public String getContent() { return content; }
        public String getChatUtcTime() { return chat_utc_time; }
        public String getDate() { return date; }
        public String getTime() { return time; }
        public String getStatus() { return status; }
    }
}
