/*
 * Answer to a completed subscription: the header plus Data with the granted user_subs_type.
 */
package in.ralvavel.upbeat.digital.datamodel;

public class SubscriptionSuccessModel {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponseHeader() { return response; }
    public Data getData() { return data; }

    // The subscription type billing granted (a numeric string).
    public static class Data {
        /**
         * Kept as a string, so a caller that stores it as an int must parse it first.
         */
        private String user_subs_type;

        public String getUser_subs_type() { return user_subs_type; }
    }
}
