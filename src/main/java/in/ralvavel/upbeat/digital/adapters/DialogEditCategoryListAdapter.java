/*
 * Adapts Category_list items to the shared check-list base through the id, name and check hooks,
 * and keeps the chosen ids from onDone in cat_id. When the choice changes, the subcategory field
 * is cleared, so a subcategory never outlives its category.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;

import in.ralvavel.upbeat.digital.datamodel.CategoryList;

import java.util.List;

/**
 * The category checkbox list of dialog_category; cat_id is the comma list of checked ids, isAvaialble tells whether
 * subcategories can be asked for. Changing the categories empties the subcategory field.
 */
public class DialogEditCategoryListAdapter extends DialogCheckListAdapter<CategoryList.Category_list> {
    public String cat_id;
    public boolean isAvaialble;
    private final EditText etSubcategory;

    public DialogEditCategoryListAdapter(Context context, List<CategoryList.Category_list> categories, AlertDialog dialog, EditText etCategory,
                                         EditText etSubcategory, String catId, String subCatId, Button btnDone) {
        super(categories, dialog, etCategory, btnDone);
        this.etSubcategory = etSubcategory;
        this.cat_id = catId;
        // catId must not be null, because isEmpty is called on it; an empty catId starts with
        // isAvaialble false.
        this.isAvaialble = !catId.isEmpty();
    }

    @Override
    String id(CategoryList.Category_list item) {
        return item.getCatrgory_id();
    }

    @Override
    String name(CategoryList.Category_list item) {
        return item.getCategory_name();
    }

    @Override
    boolean isChecked(CategoryList.Category_list item) {
        return item.getIs_checked();
    }

    @Override
    void setChecked(CategoryList.Category_list item, boolean checked) {
        item.setIs_checked(checked);
    }

    @Override
    void onDone(String ids) {
        // Runs before cat_id is overwritten, so the old choice is what gets compared: "3,5" to "3"
        // clears the subcategory text, "3,5" again keeps it, and "5,3" counts as a change because
        // the match is by text.
        if (!ids.equals(cat_id)) etSubcategory.setText("");
        cat_id = ids;
        isAvaialble = !ids.isEmpty();
    }
}
