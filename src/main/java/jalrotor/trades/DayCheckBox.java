/*
 * Checkbox that carries the storage key and date of its day, both fixed at construction, plus a
 * pending flag that other code sets and reads while that day's reports load.
 */
package jalrotor.trades;

import java.util.Date;

import javax.swing.JCheckBox;

/**
 * The checkbox of one trade day: the key of the day's report storage and the day's date; pending
 * while the day's reports are still loading.
 */
class DayCheckBox extends JCheckBox {
    private final String key;
    private final Date date;
    private boolean pending;

    DayCheckBox(String key, Date date, String text) {
        super(text);
        this.key = key;
        this.date = date;
    }

    String getKey() { return key; }
    Date getDate() { return date; }
    boolean isPending() { return pending; }
    void setPending(boolean pending) { this.pending = pending; }
}
