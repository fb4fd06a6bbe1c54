/*
 * Carries the answer to posting a comment: the header, then one Data object with the stored
 * comment's fields.
 */
package in.ralvavel.upbeat.digital.datamodel;

// Answer to posting a comment: the stored comment.
public class POSTSendComments {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponse() { return response; }
    public Data getData() { return data; }

    public static class Data {
        /**
         * Every field is a String, counts and ids included, so replies_count must be parsed before
         * any arithmetic.
         */
        private String comment_id, user_id, name, profile_image, comment, days_ago, replies_count;

        public String getComment_id() { return comment_id; }
        public String getUser_id() { return user_id; }
        public String getName() { return name; }
        public String getProfile_image() { return profile_image; }
        public String getComment() { return comment; }
        public String getDays_ago() { return days_ago; }
        public String getReplies_count() { return replies_count; }
    }
}
