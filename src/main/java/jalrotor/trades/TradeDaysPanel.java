/*
 * Builds a row of day checkboxes behind an "All" box, one box per storage tag, walking back one
 * calendar day per box from the given date. Each box is wired to a TradeDaysMgr accessor for its
 * key and day, which hears the box's item changes. Each box also gets a panel listener that lets
 * the "All" box follow clicks. onDayChange rebuilds the whole row for the new trade date.
 */
package jalrotor.trades;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jutils.TradingTime;
import obtator.jutils.DebugFlags;
import obtator.jutils.PeriodPresets;

/**
 * The trade days to show executions of: a checkbox for "all" and one for each of the last seven
 * days (today first), each tied to the report storage of its day. TradeDaysMgr keeps every
 * panel's selection in sync.
 */
public class TradeDaysPanel extends JPanel {
    private final JCheckBox mainCheckBox = new JCheckBox("All");
    private final List<DayCheckBox> dayCheckBoxes = new ArrayList<DayCheckBox>();
    /**
     * While this is set, clicks on the day boxes do not update the "All" box; refresh updates it
     * either way.
     */
    private boolean updating;

    public TradeDaysPanel() {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        mainCheckBox.addActionListener(new SelectAllListener(this));
        buildDays(new Date());
    }

    // each day's reports are kept in the storage of its weekday (PeriodPresets.getTodayName for today)
    private void buildDays(Date today) {
        for (DayCheckBox box : dayCheckBoxes)
            remove(box);
        dayCheckBoxes.clear();
        // removeAll also takes the "All" box out, so it is added back first and stays leftmost.
        removeAll();
        add(mainCheckBox);
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        for (int i = 0; i < TradeDaysMgr.storageTags.length; i++) {
            Date day = cal.getTime();
            // Example: for a panel built on a Wednesday, box 0 uses today's name, box 1 the
            // Tuesday storage name, box 2 Monday's, and so on.
            String key = i == 0 ? PeriodPresets.getTodayName() : DebugFlags.dayStorageName(cal.get(Calendar.DAY_OF_WEEK));
            DayCheckBox box = new DayCheckBox(key, day, TradeDaysMgr.storageTags[i].getTranslated());
            box.addItemListener(TradeDaysMgr.accessorFor(key, day));
            box.addActionListener(new PanelActionListener(this));
            dayCheckBoxes.add(box);
            add(box);
            // Stepping back only after the date is read keeps box 0 on the given date itself.
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        revalidate();
        repaint();
    }

    /** A new trade day: the days move on by one. */
    public void onDayChange(TradingTime tradeDate) {
        buildDays(tradeDate.getTime());
    }

    /** Online: today is selected. */
    public void selectOnline() {
        // Queued on the event thread; box 0 is the newest day after buildDays, and with no boxes
        // nothing happens.
        if (!dayCheckBoxes.isEmpty())
            SwingUtilities.invokeLater(new DaySelectRunnable(this, dayCheckBoxes.get(0)));
    }

    static boolean isUpdating(TradeDaysPanel p) { return p.updating; }
    static void setUpdating(TradeDaysPanel p, boolean updating) { p.updating = updating; }
    static List<DayCheckBox> getDayCheckBoxes(TradeDaysPanel p) { return p.dayCheckBoxes; }
    static JCheckBox getMainCheckBox(TradeDaysPanel p) { return p.mainCheckBox; }

    /** A day was clicked: the "all" box follows the days. */
    static void handleAction(TradeDaysPanel p, ActionEvent event) {
        if (!p.updating)
            TradeDaysMgr.updateMain(p);
    }

    static void refresh(TradeDaysPanel p) {
        TradeDaysMgr.updateMain(p);
        p.repaint();
    }

    static void onFontChanged(TradeDaysPanel p) {
        p.applyFont(p.getFont());
    }

    void applyFont(Font font) {
        mainCheckBox.setFont(font);
        for (DayCheckBox box : dayCheckBoxes)
            box.setFont(font);
        revalidate();
    }
}
