/*
 * Shows the availability step of provider creation: eight switch rows (all days, then Sunday to
 * Saturday) in a RecyclerView plus from and to date fields, and on submit turns the checked rows
 * into a JSON list on the host activity's provider data. The host activity must be attached first
 * through myCreateProvideAvailFragment, because its language list, colour and provider data are
 * read throughout. Submit checks that both dates are filled and collects checked rows into
 * day/from_time/to_time objects, recording their day numbers in dayIndex. validateDateRange then
 * uses dayIndex to check that, for a range under seven days, each chosen weekday falls inside it,
 * and only then is postDataToServer called.
 */
package in.ralvavel.upbeat.digital.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import in.ralvavel.upbeat.digital.CreateProviderActivity;
import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.adapters.ProviderAvailAdapter;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.ProvAvailData;
import in.ralvavel.upbeat.digital.utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 *   CreateProvideAvailFragment class it loaded the availability selecting page
 */
public class CreateProvideAvailFragment extends Fragment {

    /**
     * ButterKnife.bind assigns these view fields in onCreateView and unbind sets them back to null
     * in onDestroyView, so they are only usable between those two calls.
     */
    TextView tvTxtAvailability;
    TextView tvTxtFrom;
    TextView tvTxtTo;
    RecyclerView rvAvailParent;
    Button btnProviderSubmit;
    TextView tvTxtFromDate;
    EditText etFromDate;
    TextView tvTxtToDate;
    EditText etToDate;
    Unbinder unbinder;

    CreateProviderActivity mActivity;
    Context mContext;
    ProviderAvailAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    Calendar myCalendar = Calendar.getInstance();
    /**
     * An empty list used only until myCreateProvideAvailFragment replaces it with the activity's;
     * creating the inner class needs an outer LanguageModel instance, hence the new
     * LanguageModel().new form.
     */
    LanguageModel.Request_and_provider_list requestAndProviderList = new LanguageModel().new Request_and_provider_list();


    /**
     * Day numbers (1 = Sunday to 7 = Saturday, matching Calendar.DAY_OF_WEEK) collected by the
     * last submit. It is rebuilt on every submit and read by validateDateRange, so the range check
     * relies on onViewClicked() filling it first. It holds a day twice when the all-days row and
     * that single day are both checked.
     */
    List<Integer> dayIndex = new ArrayList<>();
    LinearLayout llDateRange;

    /**
     * Must be called before the fragment's view is created, because onCreateView reads mActivity,
     * mContext and the activity's label list. A step the framework recreates (e.g. after a
     * rotation) has not had it called, so onCreateView calls it with the host activity. The label
     * list set at construction is replaced by the activity's own.
     */
    public void myCreateProvideAvailFragment(CreateProviderActivity mActivity)
    {
        this.mActivity=mActivity;
        this.mContext=mActivity.getBaseContext();
        this.requestAndProviderList=mActivity.requestAndProviderList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mActivity == null) myCreateProvideAvailFragment((CreateProviderActivity) getActivity());
        View view = inflater.inflate(R.layout.fragment_create_provider_avail, container, false);
        unbinder = ButterKnife.bind(this, view);

        mLayoutManager = new LinearLayoutManager(getActivity());
        rvAvailParent.setLayoutManager(mLayoutManager);

        // Each label text comes from AppUtils.cleanLangStr, given the language-list value and a
        // string resource id.
        tvTxtAvailability.setText(AppUtils.cleanLangStr(mContext,requestAndProviderList.getLg6_availability(),R.string.txt_availability));
        tvTxtFrom.setText(AppUtils.cleanLangStr(mContext,requestAndProviderList.getLg6_from(),R.string.txt_from));
        tvTxtTo.setText(AppUtils.cleanLangStr(mContext,requestAndProviderList.getLg6_to(),R.string.txt_to));

        tvTxtFromDate.setText(AppUtils.cleanLangStr(mContext,requestAndProviderList.getLg6_from(),R.string.txt_from));
        tvTxtToDate.setText(AppUtils.cleanLangStr(mContext,requestAndProviderList.getLg6_to(),R.string.txt_to));

        btnProviderSubmit.setText(AppUtils.cleanLangStr(mContext,requestAndProviderList.getLg6_submit(),R.string.txt_submit));
        btnProviderSubmit.setBackgroundColor(mActivity.appColor);


        // Row order matters: onViewClicked() uses the row position as the day number, so index 0
        // must stay all days and 1 to 7 must stay Sunday to Saturday to agree with
        // Calendar.DAY_OF_WEEK.
        String[] name = {AppUtils.cleanLangStr(mContext,requestAndProviderList.getLg6_all_days(),R.string.txt_all_days),
                        AppUtils.cleanLangStr(mContext,requestAndProviderList.getLg6_sunday(),R.string.txt_sunday),
                        AppUtils.cleanLangStr(mContext,requestAndProviderList.getLg6_monday(),R.string.txt_monday),
                        AppUtils.cleanLangStr(mContext,requestAndProviderList.getLg6_tuesday(),R.string.txt_tuesday),
                         AppUtils.cleanLangStr(mContext,requestAndProviderList.getLg6_wednesday(),R.string.txt_wednesday) ,
                        AppUtils.cleanLangStr(mContext,requestAndProviderList.getLg6_thursday(),R.string.txt_thursday) ,
                        AppUtils.cleanLangStr(mContext,requestAndProviderList.getLg6_friday(),R.string.txt_friday) ,
                        AppUtils.cleanLangStr(mContext,requestAndProviderList.getLg6_saturday(),R.string.txt_saturday) };

        ArrayList<ProvAvailData> provAvailDataList = new ArrayList<>();

        for (int x = 0; x < name.length; x++)
        {
            ProvAvailData mObject = new ProvAvailData();
            mObject.setDayText(name[x]);
            provAvailDataList.add(mObject);
        }


        // mAdapter is assigned only here, and onViewClicked() needs it to bind spare holders for
        // rows that are not on screen.
        if (rvAvailParent.getAdapter() == null)
        {
            mAdapter = new ProviderAvailAdapter(mActivity, provAvailDataList,0);
            rvAvailParent.setAdapter(mAdapter);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws IllegalStateException if unbind runs a
        // second time.
        unbinder.unbind();
    }



    /**
     * Submit handler, wired by the binding class. It stops with a toast at the first failing
     * check: empty from date, empty to date, no checked row, or chosen weekdays outside a short
     * range. The dates and the availability JSON are written to the activity's provider data
     * before the range check, so they stay set even when that check fails.
     */
    public void onViewClicked() {

        if (!validateData(etFromDate))
        {
            return;
        }

        if (!validateData(etToDate))
        {
            return;
        }

        // set data
        mActivity.providerData.setFromDate(etFromDate.getText().toString());
        mActivity.providerData.setToDate(etToDate.getText().toString());


        JSONObject object;
        View mView;
        // Walks every adapter row, not only the visible ones; dayIndex is reset so it reflects
        // only this submit.
        int maxPos = rvAvailParent.getAdapter().getItemCount();
        ArrayList<JSONObject> arrayList = new ArrayList<>();
        dayIndex = new ArrayList<>();
        for (int x = 0; x < maxPos; x++)
        {
            TextView tvFrom;
            TextView tvTo;
            try
            {
                // findViewHolderForAdapterPosition returns null for rows that are not laid out
                // (scrolled off a short screen). A spare holder bound by the adapter then shows
                // the row's state, which the adapter keeps in its row data.
                RecyclerView.ViewHolder holder = rvAvailParent.findViewHolderForAdapterPosition(x);
                if (holder == null)
                {
                    holder = mAdapter.createViewHolder(rvAvailParent, mAdapter.getItemViewType(x));
                    mAdapter.bindViewHolder(holder, x);
                }
                mView = holder.itemView;
                Switch mSwitch = mView.findViewById(R.id.switch_select);
                tvFrom = mView.findViewById(R.id.tv_from_time);
                tvTo = mView.findViewById(R.id.tv_to_time);

                // A row whose switch is disabled or off adds nothing.
                if (!mSwitch.isEnabled() || !mSwitch.isChecked())
                {
                    continue;
                }
            }
            catch (Exception e)
            {
                // stop at the first row without its switch or time views
                break;
            }

            // Example: checking only row 0 adds seven objects, day "1" to "7", each with row 0's
            // from and to texts; checking rows 2 and 6 adds day "2" and day "6" (Monday and
            // Friday).
            switch (x)
            {
                case 0:

                    for (int i = 1; i <=7 ; i++)
                    {
                        try
                        {
                            object = new JSONObject();
                            // The day goes into the JSON as a string, such as "3", while dayIndex
                            // keeps it as an int.
                            object.put("day",String.valueOf(i));
                            object.put("from_time", tvFrom.getText().toString());
                            object.put("to_time", tvTo.getText().toString());
                            arrayList.add(object);
                            dayIndex.add(i);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }

                    break;

                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    try
                    {
                        object = new JSONObject();
                        object.put("day",String.valueOf(x));
                        object.put("from_time", tvFrom.getText().toString());
                        object.put("to_time", tvTo.getText().toString());
                        arrayList.add(object);
                        dayIndex.add(x);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
            }
        }


        // An empty list means no row was both enabled and checked.
        if (arrayList.size()<=0)
        {
            AppUtils.showToast(mContext,AppUtils.cleanLangStr(mContext,requestAndProviderList.getLg6_please_select_a(),R.string.err_txt_avail_time));
            return;
        }

        // Serialized as a JSON array of the collected objects, e.g.
        // [{"day":"2","from_time":...,"to_time":...}].
        JSONArray jArray = new JSONArray(arrayList);
        mActivity.providerData.setAvailListData(jArray.toString());


        if (!validateDateRange())
        {
            AppUtils.showToast(mContext,AppUtils.cleanLangStr(mContext,requestAndProviderList.getLg6_please_select_a(),R.string.err_txt_avail_time));
            return;
        }

        // Reached only when every check has passed.
        mActivity.postDataToServer();
    }

    /**
     * Click handler for the two date fields. Each opens a DatePickerFragment for the tapped field,
     * passing the opposite field's tag as a string (or "0" when that field has no tag), this
     * field's own tag (or "0"), and true for the from field or false for the to field.
     */
    public void onViewClicked(View view) {

        String currentDate="0";
        String otherDate;

        switch (view.getId()) {
            case R.id.et_from_date:

                // To Date
                otherDate = "0";
                if (etToDate.getTag()!=null)
                    otherDate = etToDate.getTag().toString();

                try
                {
                    // A missing tag throws here and leaves currentDate at "0".
                    currentDate = etFromDate.getTag().toString();
                }
                catch (Exception e)
                {
                    // no date chosen yet
                }

                // Shown through the activity's platform fragment manager, using the from-date
                // string resource as the tag.
                new DatePickerFragment(getActivity(), etFromDate,otherDate,true,currentDate,true)
                        .show(getActivity().getFragmentManager(), getString(R.string.txt_from_date));


                break;

            case R.id.et_to_date:
                // From Date
                otherDate = "0";
                if (etFromDate.getTag()!=null)
                    otherDate = etFromDate.getTag().toString();

                try
                {
                    currentDate = etToDate.getTag().toString();
                }
                catch (Exception e)
                {
                    // no date chosen yet
                }

                new DatePickerFragment(getActivity(), etToDate,otherDate,false,currentDate,true)
                        .show(getActivity().getFragmentManager(), getString(R.string.txt_to_date));

                break;

        }
    }

    /**
     * Returns false, marks the field with the red rounded shape and shows a toast when a from or
     * to date field is empty; a filled field gets the normal rounded shape back. A null field, or
     * any other id, passes.
     */
    private boolean validateData(EditText mEditText)
    {
        if (mEditText==null)
        {
            return true;
        }

        else if (mEditText.getId()==R.id.et_from_date)
        {
            if (mEditText.getText().toString().isEmpty())
            {
                String errMsg = AppUtils.cleanLangStr(getActivity(),requestAndProviderList.getLg6_date_cannot_be_(),R.string.err_txt_date);
                mEditText.setBackground(getResources().getDrawable(R.drawable.shape_rect_round_corner_red));
                AppUtils.showToast(getActivity(),errMsg);
                return false;
            }
            else
            {
                mEditText.setBackground(getResources().getDrawable(R.drawable.shape_rect_round_corner));
            }
        }

        else if (mEditText.getId()==R.id.et_to_date)
        {
            if (mEditText.getText().toString().isEmpty())
            {
                String errMsg = AppUtils.cleanLangStr(getActivity(),requestAndProviderList.getLg6_date_cannot_be_(),R.string.err_txt_date);
                mEditText.setBackground(getResources().getDrawable(R.drawable.shape_rect_round_corner_red));
                AppUtils.showToast(getActivity(),errMsg);
                return false;
            }
            else
            {
                mEditText.setBackground(getResources().getDrawable(R.drawable.shape_rect_round_corner));
            }
        }

        return true;
    }

    /**
     * A range of seven or more whole days covers every weekday, so it passes at once. A shorter
     * range, including one whose to date is before its from date (negative days), passes only if
     * each entry of dayIndex is among the weekdays from getDaysOfWeek. Example: a
     * Monday-to-Wednesday range yields [2, 3, 4], so dayIndex [2, 4] passes and [1] fails.
     */
    public boolean validateDateRange()
    {
        boolean isDateRangeValid;
        long totalDays = getDaysBetweenDates(etFromDate.getText().toString(),etToDate.getText().toString());

        if (totalDays<7)
        {
            // Uses the same dd-MMM-yyyy English pattern as getDaysBetweenDates, so both methods
            // read the field text the same way.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            Date fromDate = null;
            Date toDate = null;
            try
            {
                fromDate = sdf.parse(etFromDate.getText().toString());
                toDate = sdf.parse(etToDate.getText().toString());


            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }

            List<Integer> datesList = getDaysOfWeek(fromDate,toDate);
            isDateRangeValid = true;

            for (int x=0;x<dayIndex.size();x++)
            {
                if (!(datesList.contains(dayIndex.get(x))))
                {
                    isDateRangeValid = false;
                }
            }

            return isDateRangeValid;
        }

        else
        {
            return true;
        }
    }

    /**
     * Parses both texts as dd-MMM-yyyy with English month abbreviations and returns to minus from
     * in whole days, or 0 when either text fails to parse. Example: a to date four days after the
     * from date gives 4; a to date two days before it gives -2.
     */
    public long getDaysBetweenDates(String from, String to)
    {
        long days=0;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        Date fromDate = null;
        Date toDate = null;
        try
        {
            fromDate = sdf.parse(from);
            toDate = sdf.parse(to);

            days = getUnitBetweenDates(fromDate,toDate, TimeUnit.DAYS);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }



        return days;
    }

    /**
     * Get a diff between two dates
     * @param fromDate the oldest date
     * @param toDate the newest date
     * @param timeUnit the unit in which you want the diff
     * @return the diff value, in the provided unit
     */
    private static long getUnitBetweenDates(Date fromDate, Date toDate, TimeUnit timeUnit) {
        // TimeUnit.convert truncates toward zero, so a gap of 3 days and 23 hours in milliseconds
        // gives 3.
        long diffInMillies = toDate.getTime() - fromDate.getTime();
        return timeUnit.convert(diffInMillies, TimeUnit.MILLISECONDS);
    }

    /**
     * Lists the Calendar.DAY_OF_WEEK value (1 = Sunday to 7 = Saturday) of each day from fromDate
     * through toDate inclusive, in order, as an unmodifiable list. Example: Friday to Sunday gives
     * [6, 7, 1]. A range longer than a week repeats values.
     */
    protected List<Integer> getDaysOfWeek(Date fromDate, Date toDate) {
        List<Integer > datesInRange = new ArrayList<>();
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(fromDate);

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(toDate);

        long endTime = endDate.getTimeInMillis();
        long curTime = startDate.getTimeInMillis();
        // Equal instants give a single entry, the weekday of that date.
        if (curTime == endTime)
        {
            datesInRange.add(startDate.get(Calendar.DAY_OF_WEEK));

        }
        else
        {
            // the start day is always added, even when it lies after the end day
            do
            {
                datesInRange.add(startDate.get(Calendar.DAY_OF_WEEK));
                startDate.add(Calendar.DATE, 1);
                curTime = startDate.getTimeInMillis();
            }
            while (curTime <= endTime);
        }

        return Collections.unmodifiableList(datesInRange);
    }

}
