/*
 * Holds one page of comments with paging numbers; each CommentsList is a comment with its writer's
 * name and image, its text, its age and its reply count.
 */
package in.ralvavel.upbeat.digital.datamodel;

import java.io.Serializable;
import java.util.ArrayList;

// One page of comments on a provider; next_page is -1 when there is no further page.
public class POSTQuestionsCommentsList {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponse() { return response; }
    public Data getData() { return data; }

    public static class Data {
        private ArrayList<CommentsList> comments_list;
        /**
         * next_page is the value to test against -1; current_page is text and can't be compared
         * with it directly.
         */
        private String current_page;
        private int next_page;

        public ArrayList<CommentsList> getCommentsList() { return comments_list; }
        public String getCurrentPage() { return current_page; }
        public int getNextPage() { return next_page; }
    }

    /**
     * Serializable with only String fields, so a whole comment can be put into an Intent or Bundle
     * extra.
     */
    public static class CommentsList implements Serializable {
        /**
         * Counts such as replies_count and days_ago stay strings, and setters let a comment be
         * filled in field by field after it is built.
         */
        private String comment_id, user_id, name, profile_image, comment, days_ago, replies_count;

        public String getCommentId() { return comment_id; }
        public void setCommentId(String comment_id) { this.comment_id = comment_id; }
        public void setUserId(String user_id) { this.user_id = user_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getProfileImage() { return profile_image; }
        public void setProfileImage(String profile_image) { this.profile_image = profile_image; }
        public String getComment() { return comment; }
        public void setComment(String comment) { this.comment = comment; }
        public String getDaysAgo() { return days_ago; }
        public void setDaysAgo(String days_ago) { this.days_ago = days_ago; }
        public String getRepliesCount() { return replies_count; }
        public void setRepliesCount(String replies_count) { this.replies_count = replies_count; }
    }
}
