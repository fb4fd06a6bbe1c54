/*
 * Models one page of service requests: the header, a Data page with request_list, current_page and
 * next_page, and the RequestList entries. Each entry implements Parcelable, so a request can be
 * passed whole to another screen. Every entry value is a string, amount and status included, and
 * screens compare or parse them as text.
 */
package in.ralvavel.upbeat.digital.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RequestListData {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponseHeader() { return response; }
    public Data getData() { return data; }

    public static class Data {
        private ArrayList<RequestList> request_list;
        private String current_page;
        /**
         * An int, so a page answer without next_page leaves it at 0.
         */
        private int next_page;

        public ArrayList<RequestList> getRequestList() { return request_list; }
        public String getCurrentPage() { return current_page; }
        public int getNextPage() { return next_page; }
    }

    // One request; status "0" pending, "1" accepted, "2" completed; description is a JSON array text.
    public static class RequestList implements Parcelable {
        /**
         * amount is text and is paired with currency_code only by the caller.
         */
        private String r_id, requester_id, username, email, contact_number, profile_contact_no, profile_img,
                title, description, location, latitude, longitude, request_date, request_time, currency_code, amount, status;

        public String getRId() { return r_id; }
        public String getRequesterId() { return requester_id; }
        public String getUsername() { return username; }
        public String getEmail() { return email; }
        public String getContactNumber() { return contact_number; }
        public String getProfileContactNo() { return profile_contact_no; }
        public String getProfileImg() { return profile_img; }
        public String getTitle() { return title; }
        public String getDescription() { return description; }
        public String getLocation() { return location; }
        public String getLatitude() { return latitude; }
        public String getLongitude() { return longitude; }
        public String getRequestDate() { return request_date; }
        public String getRequestTime() { return request_time; }
        public String getCurrencyCode() { return currency_code; }
        public String getAmount() { return amount; }
        public String getStatus() { return status; }

        /**
         * Reads 17 strings in the order writeToParcel writes them, from r_id to status. A Parcel
         * stores no names, so both lists must change together or later fields take the wrong
         * values.
         */
        RequestList(Parcel in) {
            r_id = in.readString(); requester_id = in.readString(); username = in.readString();
            email = in.readString(); contact_number = in.readString(); profile_contact_no = in.readString();
            profile_img = in.readString(); title = in.readString(); description = in.readString();
            // Six reads share this line; keep it in step with the matching write line.
            location = in.readString(); latitude = in.readString(); longitude = in.readString(); request_date = in.readString(); request_time = in.readString();
            currency_code = in.readString(); amount = in.readString(); status = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the same 17 fields in the same order as the constructor reads them. A null
            // value is written and read back as null.
            dest.writeString(r_id); dest.writeString(requester_id); dest.writeString(username);
            dest.writeString(email); dest.writeString(contact_number); dest.writeString(profile_contact_no);
            dest.writeString(profile_img); dest.writeString(title); dest.writeString(description);
            dest.writeString(location); dest.writeString(latitude); dest.writeString(longitude); dest.writeString(request_date); dest.writeString(request_time);
            dest.writeString(currency_code); dest.writeString(amount); dest.writeString(status);
        }

        @Override
        public int describeContents() { return 0; }

        /**
         * The static CREATOR that the Parcelable contract needs to rebuild requests and to
         * allocate arrays of them.
         */
        public static final Creator<RequestList> CREATOR = new Creator<RequestList>() {
            public RequestList createFromParcel(Parcel in) { return new RequestList(in); }
            public RequestList[] newArray(int size) { return new RequestList[size]; }
        };
    }
}
