/*
 * Carries a profile answer: the header and a Data object with name, email, phone and image.
 * ProfileUpdateModel reuses the same Data type.
 */
package in.ralvavel.upbeat.digital.datamodel;

public class ProfileData {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponseHeader() { return response; }
    public Data getData() { return data; }

    // Also the data of ProfileUpdateModel (the saved profile).
    public static class Data {
        /**
         * All four are strings with no setters, so they keep the values the object was built with.
         */
        private String user_name, user_email, user_phone, user_image;

        public String getUser_name() { return user_name; }
        public String getUser_email() { return user_email; }
        public String getUser_phone() { return user_phone; }
        public String getUser_image() { return user_image; }
    }
}
