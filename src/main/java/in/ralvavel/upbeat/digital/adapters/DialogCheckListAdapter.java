/*
 * Base adapter for a multi-select checkbox list in a dialog. Subclasses say how to read an item's
 * id, name and checked state, and how to store a change. Binding keeps each checkbox in step with
 * its item, and the Done button wired in the constructor gathers the result.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import in.ralvavel.upbeat.digital.R;

import java.util.ArrayList;
import java.util.List;

/** The checkbox list of dialog_category: Done shows the checked names in the field and hands on their ids as a comma list. */
abstract class DialogCheckListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> items;

    DialogCheckListAdapter(List<T> items, final AlertDialog dialog, final EditText field, Button btnDone) {
        this.items = items;
        // Done walks every item in list order, not only the rows on screen. Items A (id 3,
        // checked), B (id 7) and C (id 9, checked) put "A, C" in the field and pass "3,9" to
        // onDone. With nothing checked, both are empty strings. The field is set and onDone is
        // called before the dialog closes.
        btnDone.setOnClickListener(v -> {
            List<String> ids = new ArrayList<>(), names = new ArrayList<>();
            for (T item : this.items)
                if (isChecked(item)) {
                    ids.add(id(item));
                    names.add(name(item));
                }
            field.setText(TextUtils.join(", ", names));
            onDone(TextUtils.join(",", ids));
            dialog.dismiss();
        });
    }

    abstract String id(T item);

    abstract String name(T item);

    abstract boolean isChecked(T item);

    abstract void setChecked(T item, boolean checked);

    abstract void onDone(String ids);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_check, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final T item = items.get(position);
        // The row layout's root must be the CheckBox itself.
        CheckBox box = (CheckBox) holder.itemView;
        // The listener is removed before setChecked; otherwise a recycled box would write the new
        // item's state into the item it showed before.
        box.setOnCheckedChangeListener(null);
        box.setText(name(item));
        box.setChecked(isChecked(item));
        box.setOnCheckedChangeListener((button, checked) -> setChecked(item, checked));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
