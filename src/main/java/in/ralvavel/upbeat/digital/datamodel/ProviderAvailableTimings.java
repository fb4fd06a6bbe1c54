/*
 * Parses a provider's available slots: the header, then Data with one Availability_detail per slot
 * giving date, day and time as strings.
 */
package in.ralvavel.upbeat.digital.datamodel;

import java.util.ArrayList;

// A provider's free slots for booking.
public class ProviderAvailableTimings {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponseHeader() { return response; }
    public Data getData() { return data; }

    public static class Data {
        private ArrayList<Availability_detail> availability_detail;

        public ArrayList<Availability_detail> getAvailability_detail() { return availability_detail; }
    }

    // is_selected ("1"/"0") is the booking screen's own selection mark.
    public static class Availability_detail {
        /**
         * Only is_selected has a setter; date, day and time keep the values they were built with.
         */
        private String service_date, service_day, service_time, is_selected;

        public String getService_date() { return service_date; }
        public String getService_day() { return service_day; }
        public String getService_time() { return service_time; }
        public String getIs_selected() { return is_selected; }
        /**
         * The mark changes this object in place, so every holder of the same list sees the new
         * value.
         */
        public void setIs_selected(String is_selected) { this.is_selected = is_selected; }
    }
}
