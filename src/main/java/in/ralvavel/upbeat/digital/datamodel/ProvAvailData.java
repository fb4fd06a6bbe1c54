/*
 * One mutable row of the availability form: a weekday label, from and to times, and two flags the
 * form sets.
 */
package in.ralvavel.upbeat.digital.datamodel;

// One weekday row of the availability form (not sent by the server).
public class ProvAvailData {
    /**
     * Times are kept as the form's display text.
     */
    private String dayText, fromTime, toTime;
    /**
     * Both flags start false, so a new row is unchecked and disabled until a setter changes it.
     */
    private boolean checked, enabled;

    public String getDayText() { return dayText; }
    public void setDayText(String dayText) { this.dayText = dayText; }
    public String getFromTime() { return fromTime; }
    public void setFromTime(String fromTime) { this.fromTime = fromTime; }
    public String getToTime() { return toTime; }
    public void setToTime(String toTime) { this.toTime = toTime; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
