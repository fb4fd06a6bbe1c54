/*
 * Holds the header and a Data object whose replies_list has one entry per reply, with author name,
 * image, reply text and age.
 */
package in.ralvavel.upbeat.digital.datamodel;

import java.util.ArrayList;

// Replies to one comment.
public class POSTShowMoreReplies {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponse() { return response; }
    public Data getData() { return data; }

    public static class Data {
        private ArrayList<Replies_list> replies_list;

        public ArrayList<Replies_list> getReplies_list() { return replies_list; }
    }

    public static class Replies_list {
        /**
         * The reply text is in the field named replies, and days_ago is text, not a number.
         */
        private String name, profile_image, replies, days_ago;

        public String getName() { return name; }
        public String getProfile_image() { return profile_image; }
        public String getReplies() { return replies; }
        public String getDays_ago() { return days_ago; }
    }
}
