/*
 * Carries a header row's date text and answers TYPE_DATE, which sets it apart from GeneralItem
 * message rows.
 */
package in.ralvavel.upbeat.digital.datamodel;

// Date header row of a chat list.
public class DateItem extends ListItem {
    private String date;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }

    @Override
    public int getType() { return TYPE_DATE; }
}
