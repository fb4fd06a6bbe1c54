/*
 * Binds one row per ProvAvailData to a switch and two time fields, and writes every change
 * straight back into that same object, so the caller's list holds the edited week. Toggling the
 * switch sets the day's checked and enabled flags together, along with the fields' enabled state.
 * Tapping a time opens a 24-hour picker whose result goes both to the field and to the day.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.datamodel.ProvAvailData;

import java.util.ArrayList;
import java.util.Locale;

/** The weekly availability rows of the provider form: a switch per day (row 0 = all days) and its from/to times; a day's times are enabled while it is on. */
public class ProviderAvailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final ArrayList<ProvAvailData> itemsData;

    public ProviderAvailAdapter(Activity activity, ArrayList<ProvAvailData> itemsData, int viewType) {
        this.activity = activity;
        this.itemsData = itemsData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; views are
        // looked up on each bind instead of being kept in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_provider_avail, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ProvAvailData day = itemsData.get(position);
        Switch select = holder.itemView.findViewById(R.id.switch_select);
        final TextView from = holder.itemView.findViewById(R.id.tv_from_time), to = holder.itemView.findViewById(R.id.tv_to_time);
        // Cleared before setChecked because a recycled row still has the listener bound to its
        // previous day, which would otherwise write this row's state into that other day.
        select.setOnCheckedChangeListener(null);
        select.setText(day.getDayText());
        select.setChecked(day.isChecked());
        from.setText(day.getFromTime());
        to.setText(day.getToTime());
        // The fields follow isEnabled, which the listener below always sets equal to isChecked.
        from.setEnabled(day.isEnabled());
        to.setEnabled(day.isEnabled());
        select.setOnCheckedChangeListener((button, checked) -> {
            day.setChecked(checked);
            day.setEnabled(checked);
            from.setEnabled(checked);
            to.setEnabled(checked);
        });
        from.setOnClickListener(v -> pickTime(from, day, true));
        to.setOnClickListener(v -> pickTime(to, day, false));
    }

    /** A 24-hour clock starting at the field's time; the pick is kept as HH:mm:ss. */
    private void pickTime(final TextView field, final ProvAvailData day, final boolean isFrom) {
        // An empty field starts the picker at 09:00, and stored text such as 14:30:00 splits to 14
        // and 30; text without two numeric parts separated by a colon throws when parsed.
        String[] time = (field.length() > 0 ? field.getText().toString() : "09:00").split(":");
        new TimePickerDialog(activity, (picker, hour, minute) -> {
            // Locale.ENGLISH keeps the digits ASCII, so hour 7 and minute 5 give 07:05:00.
            String text = String.format(Locale.ENGLISH, "%02d:%02d:00", hour, minute);
            field.setText(text);
            if (isFrom) day.setFromTime(text); else day.setToTime(text);
        }, Integer.parseInt(time[0]), Integer.parseInt(time[1]), true).show();
    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }
}
