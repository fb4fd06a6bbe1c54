package in.ralvavel.upbeat.digital.datamodel;

/** Client-only: the provider form's values, gathered step by step before they are posted. */
public class ProviderData {
    private String title, contactNo, location, provLat, provLng, catID, subCatID, descListData, fromDate, toDate, availListData;

    public void setTitle(String title) { this.title = title; }
    public void setContactNo(String contactNo) { this.contactNo = contactNo; }
    public void setLocation(String location) { this.location = location; }
    public void setProvLat(String provLat) { this.provLat = provLat; }
    public void setProvLng(String provLng) { this.provLng = provLng; }
    public void setCatID(String catID) { this.catID = catID; }
    public void setSubCatID(String subCatID) { this.subCatID = subCatID; }
    public void setDescListData(String descListData) { this.descListData = descListData; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
    public void setAvailListData(String availListData) { this.availListData = availListData; }
}
