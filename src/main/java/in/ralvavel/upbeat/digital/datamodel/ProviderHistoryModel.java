/*
 * Models the booking history answer: the header, a Data object and a list of Booking_list entries.
 * Each entry can be written to a Parcel, which lets one booking travel in an Intent or Bundle to
 * another screen, where CREATOR rebuilds it.
 */
package in.ralvavel.upbeat.digital.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

// Bookings: those the user made (MYBOOKINGS) or those made on the user's services (MYPROVIDERHISTORY).
public class ProviderHistoryModel {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponseHeader() { return response; }
    public Data getData() { return data; }

    public static class Data {
        private ArrayList<Booking_list> booking_list;

        public ArrayList<Booking_list> getBooking_list() { return booking_list; }
    }

    public static class Booking_list implements Parcelable {
        /**
         * Every field is a String, coordinates and the is_rate flag included, so callers parse
         * latitude and longitude themselves.
         */
        private String id, provider_id, title, full_name, email, contact_number, profile_img, service_date,
                service_time, service_status, is_rate, notes, latitude, longitude;

        public String getId() { return id; }
        public String getProvider_id() { return provider_id; }
        public String getTitle() { return title; }
        public String getFull_name() { return full_name; }
        public String getEmail() { return email; }
        public String getContact_number() { return contact_number; }
        public String getProfile_img() { return profile_img; }
        public String getService_date() { return service_date; }
        public String getService_time() { return service_time; }
        public String getService_status() { return service_status; }
        public String getIs_rate() { return is_rate; }
        public String getNotes() { return notes; }
        public String getLatitude() { return latitude; }
        public String getLongitude() { return longitude; }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. A Parcel stores no
         * field names, so adding, removing or reordering a field in one method but not the other
         * shifts every later value into the wrong field.
         */
        Booking_list(Parcel in) {
            id = in.readString(); provider_id = in.readString(); title = in.readString();
            full_name = in.readString(); email = in.readString(); contact_number = in.readString();
            profile_img = in.readString(); service_date = in.readString(); service_time = in.readString();
            service_status = in.readString(); is_rate = in.readString(); notes = in.readString();
            latitude = in.readString(); longitude = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes fourteen strings in fixed order. A null field is written as null and read
            // back as null.
            dest.writeString(id); dest.writeString(provider_id); dest.writeString(title);
            dest.writeString(full_name); dest.writeString(email); dest.writeString(contact_number);
            dest.writeString(profile_img); dest.writeString(service_date); dest.writeString(service_time);
            dest.writeString(service_status); dest.writeString(is_rate); dest.writeString(notes);
            dest.writeString(latitude); dest.writeString(longitude);
        }

        @Override
        public int describeContents() { return 0; }

        /**
         * The Parcelable contract needs this public static CREATOR. createFromParcel rebuilds one
         * booking, and newArray makes typed arrays of them.
         */
        public static final Creator<Booking_list> CREATOR = new Creator<Booking_list>() {
            public Booking_list createFromParcel(Parcel in) { return new Booking_list(in); }
            public Booking_list[] newArray(int size) { return new Booking_list[size]; }
        };
    }
}
