/*
 * Holds the sign-in answer: the header and the signed-in user's token, id, name, contact details,
 * image and subscription type.
 */
package in.ralvavel.upbeat.digital.datamodel;

public class LoginData {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponseHeader() { return response; }
    public Data getData() { return data; }

    // The signed-in user; user_id and user_subs_type are numeric strings.
    public static class Data {
        /**
         * All strings with getters only; Integer.parseInt on user_id or user_subs_type throws
         * NumberFormatException if the value is null or not a number.
         */
        private String user_token, user_id, user_name, user_email, user_phone, user_image, user_subs_type;

        public String getUser_token() { return user_token; }
        public String getUser_id() { return user_id; }
        public String getUser_name() { return user_name; }
        public String getUser_email() { return user_email; }
        public String getUser_phone() { return user_phone; }
        public String getUser_image() { return user_image; }
        public String getUser_subs_type() { return user_subs_type; }
    }
}
