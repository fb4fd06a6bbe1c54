/*
 * Holds a category list answer: the response header and the categories that the category dialog
 * shows and marks.
 */
package in.ralvavel.upbeat.digital.datamodel;

import java.util.ArrayList;

public class CategoryList {
    private ResponseHeader response;
    private Data data;

    public ResponseHeader getResponseHeader() { return response; }
    public Data getData() { return data; }

    public static class Data {
        private ArrayList<Category_list> category_list;

        public ArrayList<Category_list> getCategory_list() { return category_list; }
    }

    // is_checked is the dialog's own selection mark.
    public static class Category_list {
        /**
         * These are read-only; of all the fields, only is_checked can change after the object is
         * built.
         */
        private String catrgory_id, category_name;
        /**
         * A Java boolean starts false, so every category begins unchecked.
         */
        private boolean is_checked;

        public String getCatrgory_id() { return catrgory_id; }
        public String getCategory_name() { return category_name; }
        public boolean getIs_checked() { return is_checked; }
        public void setIs_checked(boolean is_checked) { this.is_checked = is_checked; }
    }
}
