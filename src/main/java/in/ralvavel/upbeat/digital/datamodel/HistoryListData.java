/*
 * Holds the request history answer: pending and completed lists of RequestList, plus one next page
 * number per list. RequestList carries one request's details together with both its requester and
 * acceptor sides. It implements Parcelable so a request can travel in an Intent or Bundle. The
 * parcel constructor and writeToParcel walk the same nineteen strings in the same order, and that
 * order must be kept in both when fields are added or moved.
 */
package in.ralvavel.upbeat.digital.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

// The user's requests (made or accepted): pending and completed tabs, each paged on its own.
public class HistoryListData {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponseHeader() { return response; }
    public Data getData() { return data; }

    public static class Data {
        private ArrayList<RequestList> pending_list, completed_list;
        /**
         * Each list has its own counter, so loading a further page of one list leaves the other's
         * position untouched.
         */
        private int pending_next_page, completed_next_page;

        public ArrayList<RequestList> getPendingList() { return pending_list; }
        public ArrayList<RequestList> getCompletedList() { return completed_list; }
        public int getPendingNextPage() { return pending_next_page; }
        public int getCompletedNextPage() { return completed_next_page; }
    }

    public static class RequestList implements Parcelable {
        /**
         * All nineteen fields are strings, amount and ids included, so any arithmetic or numeric
         * comparison needs parsing first.
         */
        private String r_id, title, description, location, request_date, request_time, currency_code, amount,
                status, request_image, requester_id, requester_name, requester_email, requester_mobile,
                acceptor_id, acceptor_name, acceptor_email, acceptor_mobile, acceptor_image;

        public String getRId() { return r_id; }
        public String getTitle() { return title; }
        public String getDescription() { return description; }
        public String getLocation() { return location; }
        public String getRequestDate() { return request_date; }
        public String getRequestTime() { return request_time; }
        public String getCurrencyCode() { return currency_code; }
        public String getAmount() { return amount; }
        public String getStatus() { return status; }
        public String getRequestImage() { return request_image; }
        public String getRequesterId() { return requester_id; }
        public String getRequesterName() { return requester_name; }
        public String getRequesterEmail() { return requester_email; }
        public String getRequesterMobile() { return requester_mobile; }
        public String getAcceptorId() { return acceptor_id; }
        public String getAcceptorName() { return acceptor_name; }
        public String getAcceptorEmail() { return acceptor_email; }
        public String getAcceptorMobile() { return acceptor_mobile; }
        public String getAcceptorImage() { return acceptor_image; }

        /**
         * Reads in exactly the order writeToParcel writes; a field moved or added on one side only
         * shifts every later value into the wrong field, since a parcel holds no field names.
         */
        RequestList(Parcel in) {
            r_id = in.readString(); title = in.readString(); description = in.readString();
            location = in.readString(); request_date = in.readString(); request_time = in.readString();
            currency_code = in.readString(); amount = in.readString(); status = in.readString();
            request_image = in.readString(); requester_id = in.readString(); requester_name = in.readString();
            requester_email = in.readString(); requester_mobile = in.readString(); acceptor_id = in.readString();
            acceptor_name = in.readString(); acceptor_email = in.readString(); acceptor_mobile = in.readString();
            acceptor_image = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(r_id); dest.writeString(title); dest.writeString(description);
            dest.writeString(location); dest.writeString(request_date); dest.writeString(request_time);
            dest.writeString(currency_code); dest.writeString(amount); dest.writeString(status);
            dest.writeString(request_image); dest.writeString(requester_id); dest.writeString(requester_name);
            dest.writeString(requester_email); dest.writeString(requester_mobile); dest.writeString(acceptor_id);
            dest.writeString(acceptor_name); dest.writeString(acceptor_email); dest.writeString(acceptor_mobile);
            dest.writeString(acceptor_image);
        }

        /**
         * Returns 0 because the object holds no file descriptors.
         */
        @Override
        public int describeContents() { return 0; }

        /**
         * Android looks up this public static field named CREATOR to rebuild objects; renaming or
         * removing it makes unparcelling fail.
         */
        public static final Creator<RequestList> CREATOR = new Creator<RequestList>() {
            public RequestList createFromParcel(Parcel in) { return new RequestList(in); }
            // Lets a parcel build arrays of RequestList of the right size, for example when a
            // typed array is read back.
            public RequestList[] newArray(int size) { return new RequestList[size]; }
        };
    }
}
