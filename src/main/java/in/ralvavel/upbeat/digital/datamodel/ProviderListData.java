/*
 * Models one page of offered services: the header, a Data page with the list, current_page and
 * next_page, and the ProviderList entries. Each entry implements Parcelable, so one service can be
 * handed whole to its detail or edit screen, where the category ids, names and coordinates fill
 * the form. Description and availability stay as JSON text until a screen parses them.
 */
package in.ralvavel.upbeat.digital.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProviderListData {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponseHeader() { return response; }
    public Data getData() { return data; }

    public static class Data {
        private ArrayList<ProviderList> provider_list;
        /**
         * current_page is a String while next_page is an int, so next_page reads 0 when it is
         * never set.
         */
        private String current_page;
        private int next_page;

        /**
         * Returns the list itself, so a caller that changes it changes this page's data.
         */
        public ArrayList<ProviderList> getProviderList() { return provider_list; }
        public String getCurrentPage() { return current_page; }
        public int getNextPage() { return next_page; }
    }

    // One offered service; description_details and availability are JSON array texts.
    public static class ProviderList implements Parcelable {
        /**
         * All values are strings, views and rating included, so counts and scores must be parsed
         * before they are compared.
         */
        private String p_id, provider_id, title, username, views, rating, description_details, contact_number,
                profile_img, profile_contact_no, availability, start_date, end_date;
        // The place and categories, for the detail screen and the edit form.
        private String email, location, latitude, longitude, category_id, subcategory_id, category_name, subcategory_name;

        public String getPId() { return p_id; }
        public String getProviderId() { return provider_id; }
        public String getTitle() { return title; }
        public String getUsername() { return username; }
        public String getViews() { return views; }
        public String getRating() { return rating; }
        public String getDescriptionDetails() { return description_details; }
        public String getContactNumber() { return contact_number; }
        public String getProfileImg() { return profile_img; }
        public String getProfileContactNo() { return profile_contact_no; }
        public String getAvailability() { return availability; }
        public String getStartDate() { return start_date; }
        public String getEndDate() { return end_date; }
        public String getEmail() { return email; }
        public String getLocation() { return location; }
        public String getLatitude() { return latitude; }
        public String getLongitude() { return longitude; }
        public String getCategoryId() { return category_id; }
        public String getSubcategoryId() { return subcategory_id; }
        public String getCategoryName() { return category_name; }
        public String getSubcategoryName() { return subcategory_name; }

        /**
         * Reads 21 strings in the same order writeToParcel writes them: the thirteen core fields,
         * then the eight place and category fields. A mismatch between the two methods would
         * silently put, say, the email into location, since a Parcel carries no names.
         */
        ProviderList(Parcel in) {
            p_id = in.readString(); provider_id = in.readString(); title = in.readString();
            username = in.readString(); views = in.readString(); rating = in.readString();
            description_details = in.readString(); contact_number = in.readString(); profile_img = in.readString();
            profile_contact_no = in.readString(); availability = in.readString(); start_date = in.readString();
            end_date = in.readString();
            // The place and category fields follow end_date in both methods. Appending any new
            // field at the end of both keeps them aligned.
            email = in.readString(); location = in.readString(); latitude = in.readString(); longitude = in.readString();
            category_id = in.readString(); subcategory_id = in.readString(); category_name = in.readString(); subcategory_name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order mirrors the constructor, and null strings come back as null.
            dest.writeString(p_id); dest.writeString(provider_id); dest.writeString(title);
            dest.writeString(username); dest.writeString(views); dest.writeString(rating);
            dest.writeString(description_details); dest.writeString(contact_number); dest.writeString(profile_img);
            dest.writeString(profile_contact_no); dest.writeString(availability); dest.writeString(start_date);
            dest.writeString(end_date);
            dest.writeString(email); dest.writeString(location); dest.writeString(latitude); dest.writeString(longitude);
            dest.writeString(category_id); dest.writeString(subcategory_id); dest.writeString(category_name); dest.writeString(subcategory_name);
        }

        @Override
        public int describeContents() { return 0; }

        /**
         * Required by the Parcelable contract: it rebuilds a ProviderList from a parcel or makes a
         * typed array for a batch of them.
         */
        public static final Creator<ProviderList> CREATOR = new Creator<ProviderList>() {
            public ProviderList createFromParcel(Parcel in) { return new ProviderList(in); }
            public ProviderList[] newArray(int size) { return new ProviderList[size]; }
        };
    }
}
