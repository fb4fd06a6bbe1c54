/*
 * Opens the request form filled from an existing request passed in the "RequestData" extra, and
 * saves by updating that request instead of creating one. onCreate lets the parent set up the
 * form, then fills the text fields, the inherited latitude and longitude, and the description
 * rows. save sends those values together with the request's id.
 */
package in.ralvavel.upbeat.digital;

import android.content.Context;
import android.os.Bundle;

import in.ralvavel.upbeat.digital.datamodel.RequestListData;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

import org.json.JSONArray;
import org.json.JSONException;

/** The request form filled from the extra "RequestData"; saving updates that request (UpdateRequestData). */
public class EditRequestActivity extends CreateRequestActivity {
    /** Where MapActivity hands the chosen place back (through OnSetMyLocation). */
    public static Context mContext;
    RequestListData.RequestList request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The form fields filled below come from the parent's setup, so this call has to come
        // first.
        super.onCreate(savedInstanceState);
        mContext = this;
        setToolBarTitle(getString(R.string.txt_edit_request));
        request = getIntent().getParcelableExtra("RequestData");
        etTitle.setText(request.getTitle());
        etLocation.setText(request.getLocation());
        latitude = request.getLatitude();
        longitude = request.getLongitude();
        etDate.setText(AppUtils.formatDateToApp(request.getRequestDate()));
        String time = request.getRequestTime();
        // Cuts the stored time to five characters, so "14:30:00" shows as "14:30". A null value,
        // or one of five characters or fewer, is shown unchanged.
        etTime.setText(time != null && time.length() > 5 ? time.substring(0, 5) : time);
        etAmount.setText(request.getAmount());
        try {
            JSONArray desc = new JSONArray(request.getDescription());
            // The description is read as a JSON array with one row per entry. The existing rows
            // are cleared only when there is at least one entry, so an empty array keeps them.
            // Text that is not a JSON array is caught below, and the rows stay as they were.
            if (desc.length() > 0) llDescParent.removeAllViews();
            for (int i = 0; i < desc.length(); i++) addDescRow(desc.getString(i));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    String from() {
        return "EDIT_REQUEST";
    }

    @Override
    void save(ApiInterface api, String title, String desc, String location, String date, String time, String amount) {
        // Tagged UpdateRequestData for the response callbacks. The coordinates sent are the
        // inherited latitude and longitude fields, first set from the request.
        RetrofitHandler.executeRetrofit(this, api.postUpdateRequestData(request.getRId(), title, desc, location, latitude, longitude, date, time, amount,
                PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE")), "UpdateRequestData", this, false);
    }
}
