/*
 * Collects the provider form's values into one map, keyed by the names they are posted under, so a
 * caller can send getFields() as the request's fields.
 */
package in.ralvavel.upbeat.digital.datamodel;

import in.ralvavel.upbeat.digital.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

/** Client-only: the provider form's values, gathered step by step, kept under the keys they are posted with. */
public class ProviderData {
    /**
     * A HashMap: setting a value twice keeps the last one, and a setter never called leaves its
     * key absent rather than empty.
     */
    private final Map<String, String> fields = new HashMap<>();

    public void setTitle(String title) { fields.put("title", title); }
    public void setContactNo(String contactNo) { fields.put("contact_number", contactNo); }
    public void setLocation(String location) { fields.put("location", location); }
    public void setProvLat(String provLat) { fields.put("latitude", provLat); }
    public void setProvLng(String provLng) { fields.put("longitude", provLng); }
    public void setCatID(String catID) { fields.put("category_id", catID); }
    public void setSubCatID(String subCatID) { fields.put("subcategory_id", subCatID); }
    public void setDescListData(String descListData) { fields.put("description", descListData); }
    /**
     * Both dates pass through AppUtils.formatDateToServer before they are stored, so the map holds
     * the converted text, not what the form showed.
     */
    public void setFromDate(String fromDate) { fields.put("start_date", AppUtils.formatDateToServer(fromDate)); }
    public void setToDate(String toDate) { fields.put("end_date", AppUtils.formatDateToServer(toDate)); }
    public void setAvailListData(String availListData) { fields.put("availability", availListData); }

    /**
     * Returns the live map, not a copy, so later setter calls still show up in it.
     */
    public Map<String, String> getFields() { return fields; }
}
