/*
 * Holds four count fields, all strings, covering the provider and requester sides.
 */
package in.ralvavel.upbeat.digital.datamodel;

public class GETChatCount {
    private ResponseHeader response;
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        /**
         * These are strings, not numbers: a caller needing arithmetic must parse them, and a null
         * or non-numeric value makes Integer.parseInt throw.
         */
        private String provider_chat_count, requester_chat_count, requester_count, provider_count;

        public String getProvider_chat_count() { return provider_chat_count; }
        public String getRequester_chat_count() { return requester_chat_count; }
        public String getRequester_count() { return requester_count; }
        public String getProvider_count() { return provider_count; }
    }
}
