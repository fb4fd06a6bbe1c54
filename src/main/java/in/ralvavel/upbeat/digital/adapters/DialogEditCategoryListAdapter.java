package in.ralvavel.upbeat.digital.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import in.ralvavel.upbeat.digital.datamodel.CategoryList;

import java.util.List;

/**
 * Shell: the category checkbox list of dialog_category; cat_id is the comma list of checked ids,
 * isAvaialble tells whether subcategories can be asked for. Comes with the providers issue.
 */
public class DialogEditCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String cat_id;
    public boolean isAvaialble;

    public DialogEditCategoryListAdapter(Context context, List<CategoryList.Category_list> categories, AlertDialog dialog, EditText etCategory,
                                         EditText etSubcategory, String catId, String subCatId, Button btnDone) {
        this.cat_id = catId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("shell");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
