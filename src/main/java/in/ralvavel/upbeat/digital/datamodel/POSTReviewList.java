/*
 * Wraps a review list answer: the response header plus a Data object whose list holds one
 * Review_list per review. Each review carries the reviewer, an image, a rating and the review
 * text, all as strings.
 */
package in.ralvavel.upbeat.digital.datamodel;

import java.util.ArrayList;

public class POSTReviewList {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponseHeader() { return response; }
    public Data getData() { return data; }

    public static class Data {
        private ArrayList<Review_list> review_list;

        public ArrayList<Review_list> getReview_list() { return review_list; }
    }

    public static class Review_list {
        /**
         * The rating is text, so callers must parse it before comparing or averaging.
         */
        private String reviewer, profile_img, rating, review;

        public String getReviewer() { return reviewer; }
        public String getProfile_img() { return profile_img; }
        public String getRating() { return rating; }
        public String getReview() { return review; }
    }
}
