/*
 * Parses subcategories: the header, then Data with a list of Category_list entries, each an id and
 * a name plus a local checked flag.
 */
package in.ralvavel.upbeat.digital.datamodel;

import java.util.ArrayList;

public class SubCategoryList {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponseHeader() { return response; }
    public Data getData() { return data; }

    public static class Data {
        private ArrayList<Category_list> category_list;

        public ArrayList<Category_list> getCategory_list() { return category_list; }
    }

    // checked is the dialog's own selection mark.
    public static class Category_list {
        private String subcategory_id, subcategory_name;
        /**
         * Starts false for every parsed entry. setChecked changes the entry in place, so the
         * change shows in any list that holds it.
         */
        private boolean checked;

        public String getSubcategory_id() { return subcategory_id; }
        public String getSubcategory_name() { return subcategory_name; }
        public boolean isChecked() { return checked; }
        public void setChecked(boolean checked) { this.checked = checked; }
    }
}
