package in.ralvavel.upbeat.digital.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import in.ralvavel.upbeat.digital.datamodel.SubCategoryList;

import java.util.List;

/** Shell: the subcategory checkbox list of dialog_category; subCatID is the comma list of checked ids. Comes with the providers issue. */
public class DialogEditSubCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String subCatID;

    public DialogEditSubCategoryListAdapter(Context context, List<SubCategoryList.Category_list> subcategories, AlertDialog dialog,
                                            EditText etSubcategory, String subCatId, Button btnDone) {
        this.subCatID = subCatId;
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
