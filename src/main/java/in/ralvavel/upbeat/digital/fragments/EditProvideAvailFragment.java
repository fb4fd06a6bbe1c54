/*
 * Fills and submits a provider's date range and weekly availability form. onCreateView fills the
 * labels and date fields, storing each date's epoch millis in the field's tag. It also builds
 * eight rows (all days, then Sunday to Saturday) and marks them from the provider's availability
 * JSON. Clicking a date field opens DatePickerFragment, bounded by the other field's tag. Submit
 * checks both dates, collects the checked and enabled rows into JSON day objects and records their
 * day numbers in dayIndex, which validateDateRange then reads. Only if that check passes does it
 * call the activity to post.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import in.ralvavel.upbeat.digital.EditProviderActivity;
import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.adapters.ProviderAvailAdapter;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.ProvAvailData;
import in.ralvavel.upbeat.digital.datamodel.ProviderListData;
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

/**
 * Edits a provider's date range and weekly availability, then posts through EditProviderActivity.
 * myCreateProvideAvailFragment must run before onCreateView, which reads mActivity, mContext and
 * providerDataDetail; a step the framework recreates (e.g. after a rotation) takes them from the
 * host activity there.
 */
public class EditProvideAvailFragment extends Fragment {
    @BindView(R.id.tv_txt_availability)
    TextView tvTxtAvailability;
    @BindView(R.id.rv_avail_parent)
    RecyclerView rvAvailParent;
    @BindView(R.id.et_from_date)
    EditText etFromDate;
    @BindView(R.id.et_to_date)
    EditText etToDate;
    @BindView(R.id.btn_provider_submit)
    Button btnProviderSubmit;
    Unbinder unbinder;
    @BindView(R.id.ll_date_range)
    LinearLayout llDateRange;

    EditProviderActivity mActivity;
    @BindView(R.id.tv_txt_from)
    TextView tvTxtFrom;
    @BindView(R.id.tv_txt_to)
    TextView tvTxtTo;
    @BindView(R.id.tv_txt_from_date)
    TextView tvTxtFromDate;
    @BindView(R.id.tv_txt_to_date)
    TextView tvTxtToDate;
    Context mContext;
    LinearLayoutManager mLayoutManager;
    ProviderAvailAdapter mAdapter;
    Calendar myCalendar = Calendar.getInstance();
    LanguageModel.Request_and_provider_list requestAndProviderList = new LanguageModel().new Request_and_provider_list();
    ProviderListData.ProviderList providerDataDetail;
    List<Integer> dayIndex = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated fragment arrives here without setup. The cast requires the host to be
        // EditProviderActivity.
        if (mActivity == null) myCreateProvideAvailFragment((EditProviderActivity) getActivity(), ((EditProviderActivity) getActivity()).provider);
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_create_provider_avail, container, false);

        // Binding must come before any bound field below is touched, or those fields are still
        // null.
        unbinder = ButterKnife.bind(this, rootView);

        mLayoutManager = new LinearLayoutManager(getActivity());
        rvAvailParent.setLayoutManager(mLayoutManager);

        tvTxtAvailability.setText(AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_availability(), R.string.txt_availability));
        tvTxtFrom.setText(AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_from(), R.string.txt_from));
        tvTxtTo.setText(AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_to(), R.string.txt_to));
        btnProviderSubmit.setText(AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_submit(), R.string.txt_submit));

        // appColor is read from the host activity, so mActivity must already be set.
        btnProviderSubmit.setBackgroundColor(mActivity.appColor);

        try {
            // The formatted text is parsed back with the same dd-MMM-yyyy pattern to get millis
            // for the tag, which the date picker later uses as its preset and limit. If formatting
            // or parsing fails, the field is left empty and untagged.
            String firstParse = AppUtils.formatDateToApp(providerDataDetail.getStartDate());
            Date date = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(firstParse);
            etFromDate.setTag(date.getTime());
            etFromDate.setText(firstParse);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Same as the start date: on failure the to-date field stays empty with a null tag,
            // and the from-date picker then falls back to now as its limit.
            String firstParse = AppUtils.formatDateToApp(providerDataDetail.getEndDate());
            Date date = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(firstParse);
            etToDate.setTag(date.getTime());
            etToDate.setText(firstParse);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Row order matters: index 0 is all days and 1 to 7 are Sunday to Saturday. These match
        // both the stored day numbers and Calendar.DAY_OF_WEEK, which validateDateRange relies on.
        String[] dayList = new String[]{
                AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_all_days(), R.string.txt_all_days),
                AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_sunday(), R.string.txt_sunday),
                AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_monday(), R.string.txt_monday),
                AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_tuesday(), R.string.txt_tuesday),
                AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_wednesday(), R.string.txt_wednesday),
                AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_thursday(), R.string.txt_thursday),
                AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_friday(), R.string.txt_friday),
                AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_saturday(), R.string.txt_saturday)
        };

        ArrayList<ProvAvailData> arrData = new ArrayList<>();
        for (int i = 0; i < dayList.length; i++) {
            ProvAvailData pad = new ProvAvailData();
            pad.setDayText(dayList[i]);
            arrData.add(pad);
        }

        // The availability is a JSON array of objects with day, from_time and to_time. Each day
        // value is used directly as a row index, so day 2 marks the Monday row checked and enabled
        // with its times.
        if (providerDataDetail.getAvailability() != null && !providerDataDetail.getAvailability().isEmpty()) {
            try {
                JSONArray arrAvail = new JSONArray(providerDataDetail.getAvailability());
                for (int k = 0; k < arrData.size(); k++) {
                    for (int j = 0; j < arrAvail.length(); j++) {
                        JSONObject obj = arrAvail.getJSONObject(j);
                        int dayValue = Integer.parseInt(obj.getString("day"));
                        arrData.get(dayValue).setChecked(true);
                        arrData.get(dayValue).setEnabled(true);
                        arrData.get(dayValue).setFromTime(obj.getString("from_time"));
                        arrData.get(dayValue).setToTime(obj.getString("to_time"));
                    }
                }

            } catch (Exception e) {
                // A failure part way through leaves the rows set so far still marked.
                e.printStackTrace();
            }
        }

        // An adapter is only created when the list has none, so an existing one keeps its rows.
        if (rvAvailParent.getAdapter() == null) {
            mAdapter = new ProviderAvailAdapter(mActivity, arrData, 0);
            rvAvailParent.setAdapter(mAdapter);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_provider_submit)
    public void onViewClicked() {
        // The checks stop at the first empty date, so at most one field turns red per tap.
        if (!validateData(etFromDate)) {
            return;
        }

        if (!validateData(etToDate)) {
            return;
        }

        // The dates are stored as shown, as dd-MMM-yyyy text, not as the millis in the tags.
        mActivity.providerData.setFromDate(etFromDate.getText().toString());
        mActivity.providerData.setToDate(etToDate.getText().toString());


        // State is read from the bound row views. A row that is not laid out (scrolled off a short
        // screen) has no holder: a spare one bound by the adapter shows the state it keeps.
        int itemCount = rvAvailParent.getAdapter().getItemCount();
        ArrayList<JSONObject> arrJson = new ArrayList<JSONObject>();
        // Rebuilt on every submit, so validateDateRange only sees the days selected in this pass.
        dayIndex = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            RecyclerView.ViewHolder holder = rvAvailParent.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                holder = mAdapter.createViewHolder(rvAvailParent, mAdapter.getItemViewType(i));
                mAdapter.bindViewHolder(holder, i);
            }
            // These ids must exist in the adapter's row layout, because the state is read from the
            // views rather than from the data list.
            Switch switchDay = holder.itemView.findViewById(R.id.switch_select);
            TextView tvFromTiime = holder.itemView.findViewById(R.id.tv_from_time);
            TextView tvToTiime = holder.itemView.findViewById(R.id.tv_to_time);

            // A row whose switch is disabled is skipped even if it is checked.
            if (switchDay.isEnabled()) {
                if (switchDay.isChecked()) {
                    switch (i) {
                        case 0:
                            // "All days" expands to every week day
                            for (int j = 1; j <= 7; j++) {
                                try {
                                    JSONObject obj = new JSONObject();
                                    obj.put("day", String.valueOf(j));
                                    obj.put("from_time", tvFromTiime.getText().toString());
                                    obj.put("to_time", tvToTiime.getText().toString());
                                    arrJson.add(obj);
                                    dayIndex.add(j);
                                } catch (Exception e) {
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
                            try {
                                JSONObject obj = new JSONObject();
                                // The row position is the day number, so the Wednesday row at
                                // position 4 writes day "4".
                                obj.put("day", String.valueOf(i));
                                obj.put("from_time", tvFromTiime.getText().toString());
                                obj.put("to_time", tvToTiime.getText().toString());
                                arrJson.add(obj);
                                dayIndex.add(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }

                }
            }
        }

        if (arrJson.size() > 0) {
            JSONArray arrAvail = new JSONArray(arrJson);
            // The availability is stored before the range check, so the activity keeps it even
            // when the check below rejects it and nothing is posted.
            mActivity.providerData.setAvailListData(arrAvail.toString());

            if (!validateDateRange()) {
                AppUtils.showToast(mContext, AppUtils.cleanLangStr(mContext, "Selected days not applicable in date range", R.string.err_txt_avail_time));
                return;
            }

            mActivity.postDataToServer();

        } else {
            // No checked, enabled row was found, so nothing is stored or posted.
            AppUtils.showToast(mContext, AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_please_select_a(), R.string.err_txt_avail_time));
        }
    }

    /**
     * Must be called before onCreateView. The context is the activity's base context, and the
     * label texts come from the activity's language data.
     */
    public void myCreateProvideAvailFragment(EditProviderActivity mActivity, ProviderListData.ProviderList providerDataDetail) {
        this.mActivity = mActivity;
        this.mContext = mActivity.getBaseContext();
        this.requestAndProviderList = mActivity.langReqProvData;
        this.providerDataDetail = providerDataDetail;
    }

    @OnClick({R.id.et_from_date, R.id.et_to_date})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.et_from_date:
                // Default limit for the from date is now minus one second. A tagged to-date
                // replaces it, and since checkToDate is true the limit acts as the picker's
                // maximum.
                String datelimit = String.valueOf(System.currentTimeMillis() - 1000);

                if (etToDate.getTag() != null) {
                    datelimit = etToDate.getTag().toString();
                }

                String date = "0";
                try {
                    // A null tag throws here and is swallowed, leaving "0", which the picker reads
                    // as no preset date.
                    date = etFromDate.getTag().toString();
                } catch (Exception e) {
                }

                // isNoPast also sets the picker's minimum to now, so a from date can only fall
                // between now and the to date.
                new DatePickerFragment(getActivity(), etFromDate, datelimit, true, date, true)
                        .show(getActivity().getFragmentManager(), getString(R.string.txt_from_date));
                break;
            case R.id.et_to_date:
                // "0" means no limit. With a from-date tag set, the picker's minimum becomes that
                // date; without one, it stays at now because of isNoPast.
                String datelimitstart = "0";
                if (etFromDate.getTag() != null) {
                    datelimitstart = etFromDate.getTag().toString();
                }

                String enddate = "0";
                try {
                    enddate = etToDate.getTag().toString();
                } catch (Exception e) {
                }

                new DatePickerFragment(getActivity(), etToDate, datelimitstart, false, enddate, true)
                        .show(getActivity().getFragmentManager(), getString(R.string.txt_to_date));
                break;
        }
    }

    /**
     * Only the two date fields are checked. A null field or any other id passes. An empty date
     * turns the field's background red and shows a toast, and a filled one restores the normal
     * background.
     */
    private boolean validateData(EditText etText) {
        if (etText != null) {
            if (etText.getId() == R.id.et_from_date) {
                if (etText.getText().toString().isEmpty()) {
                    String toast_msg = AppUtils.cleanLangStr(getActivity(), requestAndProviderList.getLg6_date_cannot_be_(), R.string.err_txt_date);
                    etText.setBackground(getResources().getDrawable(R.drawable.shape_rect_round_corner_red));
                    AppUtils.showToast(getActivity(), toast_msg);
                    return false;
                } else {
                    etText.setBackground(getResources().getDrawable(R.drawable.shape_rect_round_corner));
                }

            } else if (etText.getId() == R.id.et_to_date) {
                if (etText.getText().toString().isEmpty()) {
                    String toast_msg = AppUtils.cleanLangStr(getActivity(), requestAndProviderList.getLg6_date_cannot_be_(), R.string.err_txt_date);
                    etText.setBackground(getResources().getDrawable(R.drawable.shape_rect_round_corner_red));
                    AppUtils.showToast(getActivity(), toast_msg);
                    return false;
                } else {
                    etText.setBackground(getResources().getDrawable(R.drawable.shape_rect_round_corner));
                }
            }
        }

        return true;
    }

    public boolean validateDateRange() {
        // For example, a Monday to the following Wednesday gives totalDays 2, so the check runs:
        // the days found are 2, 3 and 4, and a selected Friday (6) fails. A range of 7 days or
        // more always passes.
        long totalDays = getDaysBetweenDates(etFromDate.getText().toString(), etToDate.getText().toString());
        Date dateFrom = null;
        Date dateTo = null;
        // Ranges shorter than a week may not contain every selected day
        if (totalDays < 7) {
            // If parsing fails, the dates stay null and getDaysOfWeek returns an empty list. Any
            // selected day then fails the check.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            try {
                dateFrom = simpleDateFormat.parse(etFromDate.getText().toString());
                dateTo = simpleDateFormat.parse(etToDate.getText().toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            List<Integer> applicDays = getDaysOfWeek(dateFrom, dateTo);

            boolean isApplicable = true;
            // The loop does not stop early; one missing day is enough to return false.
            for (int i = 0; i < dayIndex.size(); i++) {
                int currDay = dayIndex.get(i);
                if (!applicDays.contains(currDay)) {
                    isApplicable = false;
                }

            }

            return isApplicable;
        }

        return true;
    }

    /**
     * Returns 0 when either text fails to parse. validateDateRange then treats the range as
     * shorter than a week.
     */
    public long getDaysBetweenDates(String fromDate, String toDate) {
        Date dateFrom = null;
        Date dateTo = null;
        long difference = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

        try {
            dateFrom = simpleDateFormat.parse(fromDate);
            dateTo = simpleDateFormat.parse(toDate);
            difference = getUnitBetweenDates(dateFrom, dateTo, TimeUnit.DAYS);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return difference;
    }

    /**
     * TimeUnit.convert truncates toward zero, so a 36-hour gap counts as 1 day and equal dates
     * give 0.
     */
    private static long getUnitBetweenDates(Date startDate, Date endDate, TimeUnit unit) {
        long timeDiff = endDate.getTime() - startDate.getTime();
        return unit.convert(timeDiff, TimeUnit.MILLISECONDS);
    }

    /**
     * Get the day-of-week numbers of the days between two dates, both dates included.
     *
     * @return unmodifiable list of day-of-week numbers, or an empty list if a date is null
     */
    protected List<Integer> getDaysOfWeek(Date startDate, Date endDate) {
        List<Integer> datesInRange = new ArrayList<>();
        try {
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startDate);
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(endDate);

            // Equal start and end give a single entry. Otherwise the loop adds each day from start
            // up to and including end, e.g. a Friday to the next Sunday gives 6, 7, 1.
            if (startCal.getTimeInMillis() == endCal.getTimeInMillis()) {
                datesInRange.add(startCal.get(Calendar.DAY_OF_WEEK));
            } else {
                do {
                    datesInRange.add(startCal.get(Calendar.DAY_OF_WEEK));
                    startCal.add(Calendar.DATE, 1);
                } while (startCal.getTimeInMillis() <= endCal.getTimeInMillis());
            }
        } catch (Exception ex) {
            // A null date throws when the calendar reads it. The exception is caught here, and the
            // list returned stays empty.
            ex.printStackTrace();
        }
        return Collections.unmodifiableList(datesInRange);
    }

}
