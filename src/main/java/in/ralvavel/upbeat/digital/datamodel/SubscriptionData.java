/*
 * Parses the plan list: the header, then Data with one Plan per offered plan, each giving id,
 * name, duration, currency and amount as strings.
 */
package in.ralvavel.upbeat.digital.datamodel;

import java.util.List;

public class SubscriptionData {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponseHeader() { return response; }
    public Data getData() { return data; }

    public static class Data {
        /**
         * Declared as List rather than ArrayList, unlike the other models, so callers should not
         * assume the concrete type.
         */
        private List<Plan> plan_list;

        public List<Plan> getPlan_list() { return plan_list; }
    }

    // One plan; duration is a display text (e.g. "6 months").
    public static class Plan {
        private String plan_id, plan_name, duration, currency_code, amount;

        public String getPlan_id() { return plan_id; }
        public String getPlan_name() { return plan_name; }
        public String getDuration() { return duration; }
        public String getCurrency_code() { return currency_code; }
        public String getAmount() { return amount; }
    }
}
