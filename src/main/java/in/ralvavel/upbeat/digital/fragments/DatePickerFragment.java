package in.ralvavel.upbeat.digital.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the picked date to showDate: millis as its tag, formatted text as its text. datelimit is
 * a minimum date unless checkToDate is set, in which case it is a maximum.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	long datelimit = 0;
	String devicePattern;
	Activity act;
	long  presetDate= 0;
	TextView showDate;
	boolean checkToDate = false;
	boolean isNoPast = false;

	public DatePickerFragment() {
		// Required by Android
	}
	
	public DatePickerFragment (Activity a, EditText et, String limitdate, boolean checkToDate, String date) {
		act = a;
		showDate = et;
		// Long.valueOf throws on non-numeric text. Callers pass "0" for "no limit" or "no preset
		// date".
		datelimit = Long.valueOf(limitdate);
		this.checkToDate = checkToDate;
		presetDate = Long.valueOf(date);

		// The first two constructors format with a fixed dd-MMM-yyyy pattern. The last two use the
		// device's date format.
		devicePattern = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).toLocalizedPattern();
	}

	public DatePickerFragment (Activity a, EditText et, String limitdate, boolean checkToDate, String date, boolean isNoPast) {
		act = a;
		showDate = et;
		datelimit = Long.valueOf(limitdate);
		this.checkToDate = checkToDate;
		presetDate = Long.valueOf(date);
		this.isNoPast = isNoPast;

		devicePattern = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).toLocalizedPattern();
	}
	
	public DatePickerFragment (Activity a, TextView tv, String setdate) {
		act = a;
		showDate = tv;
		presetDate = Long.valueOf(setdate);
		devicePattern = ((SimpleDateFormat)DateFormat.getDateFormat(act.getApplicationContext())).toLocalizedPattern();
	}
	
	public DatePickerFragment (Activity a, TextView tv, String datelimitt, String setdate) {
		act = a;
		showDate = tv;
		datelimit = Long.valueOf(datelimitt);
		presetDate = Long.valueOf(setdate);
		devicePattern = ((SimpleDateFormat)DateFormat.getDateFormat(act.getApplicationContext())).toLocalizedPattern();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Recreated by the framework (e.g. after a rotation) through the empty constructor, the
		// picker has no field to write to, so it closes instead of failing on a pick or cancel.
		if (showDate == null) dismiss();
		// Use the current date as the default date in the picker
		Calendar c = Calendar.getInstance();
		// The initial date is presetDate if given. Otherwise it is the limit when the limit is a
		// minimum. Otherwise it is today.
		if (presetDate > 0) {
			c.setTimeInMillis(presetDate);
		} else if (!checkToDate) {
			if (datelimit > 0) {
				c.setTimeInMillis(datelimit);
			}
		} 
		int day = c.get(Calendar.DAY_OF_MONTH);
		int month = c.get(Calendar.MONTH);
		int year = c.get(Calendar.YEAR);
		
		// Limit
		Calendar limitCal = Calendar.getInstance();
		// With no limit, limitCal stays at now. Its fields are only acted on when datelimit is
		// non-zero.
		if (datelimit != 0) {
			limitCal.setTimeInMillis(datelimit);
		}
		
		int dayLimit = limitCal.get(Calendar.DAY_OF_MONTH);
		int monthLimit = limitCal.get(Calendar.MONTH);
		int yearLimit = limitCal.get(Calendar.YEAR);
		
		DatePickerDialog dpd = new DatePickerDialog(getActivity(), this, year, month, day);

		if (isNoPast) {
			dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
		}

		// When isNoPast and a minimum limit both apply, this later setMinDate replaces the one
		// above.
		if (!checkToDate && datelimit > 0) 
			dpd.getDatePicker().setMinDate(limitCal.getTimeInMillis());
		else if(checkToDate && datelimit > 0)
			dpd.getDatePicker().setMaxDate(limitCal.getTimeInMillis());
			
		// Re-initialising with the same listener keeps the snap-back active after each correction.
		dpd.getDatePicker().init(year, month, day, new DatePicker.OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar cl = Calendar.getInstance();
				cl.set(year, monthOfYear, dayOfMonth);
				// Snap back to the limit when the chosen date falls outside it
				if (checkToDate && datelimit != 0) {
					if (cl.after(limitCal)) {
						view.init(yearLimit, monthLimit, dayLimit, this);
					}
				} else if (!checkToDate && datelimit != 0) {
					if (cl.before(limitCal)) {
						view.init(yearLimit, monthLimit, dayLimit, this);
					}
				}

			}
		});

			dpd.setCancelable(true);
			dpd.setCanceledOnTouchOutside(true);
		return dpd;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// set() leaves the time of day from getInstance(), so the tag holds the picked day at the
		// current clock time, not midnight.
		c.set(year, month, day);
		long currentTime = c.getTimeInMillis();
		
		
		showDate.setTag(c.getTimeInMillis());
		
		Date mydate = new Date(currentTime);
		// Month names are English whatever the device locale.
		SimpleDateFormat df = new SimpleDateFormat(devicePattern, Locale.ENGLISH);
		String formattedDate = df.format(mydate);
		
		showDate.setText(formattedDate);
		
	}
	
	 @Override
	   public void onCancel(DialogInterface dialog) {
		 // Cancelling restores the preset date, or clears the field when no date was preset.
		 if (presetDate > 0) {
			 showDate.setTag(presetDate);
	        Date mydate = new Date(presetDate);
			SimpleDateFormat df = new SimpleDateFormat(devicePattern, Locale.ENGLISH);
			String formattedDate = df.format(mydate);
			
			showDate.setText(formattedDate);
		 } else {
			 showDate.setTag(null);
			 showDate.setText("");
		 }
	    super.onCancel(dialog);
	}
}
