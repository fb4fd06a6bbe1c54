/*
 * Adapts SubCategoryList.Category_list items to the shared check-list base through the id, name
 * and check hooks, and stores the chosen ids from onDone in subCatID. Unlike the category adapter,
 * it touches no other field when the choice changes.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;

import in.ralvavel.upbeat.digital.datamodel.SubCategoryList;

import java.util.List;

/** The subcategory checkbox list of dialog_category; subCatID is the comma list of checked ids. */
public class DialogEditSubCategoryListAdapter extends DialogCheckListAdapter<SubCategoryList.Category_list> {
    public String subCatID;

    public DialogEditSubCategoryListAdapter(Context context, List<SubCategoryList.Category_list> subcategories, AlertDialog dialog,
                                            EditText etSubcategory, String subCatId, Button btnDone) {
        super(subcategories, dialog, etSubcategory, btnDone);
        // Holds the caller's ids until the first onDone replaces them; a null is kept as given,
        // since the constructor never reads it.
        this.subCatID = subCatId;
    }

    @Override
    String id(SubCategoryList.Category_list item) {
        return item.getSubcategory_id();
    }

    @Override
    String name(SubCategoryList.Category_list item) {
        return item.getSubcategory_name();
    }

    @Override
    boolean isChecked(SubCategoryList.Category_list item) {
        return item.isChecked();
    }

    @Override
    void setChecked(SubCategoryList.Category_list item, boolean checked) {
        item.setChecked(checked);
    }

    @Override
    void onDone(String ids) {
        // Overwrites without comparing, so the same ids in a new order are stored as given.
        subCatID = ids;
    }
}
