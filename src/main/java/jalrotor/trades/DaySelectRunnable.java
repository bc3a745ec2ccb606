/*
 * Runnable that logs a day check box's key, date and selection state, then forces that box
 * selected.
 */
package jalrotor.trades;

import jutils.ArrayUtils;

class DaySelectRunnable implements Runnable {
    final TradeDaysPanel panel;
    final DayCheckBox checkBox;

    DaySelectRunnable(TradeDaysPanel panel, DayCheckBox checkBox) {
        this.panel = panel;
        this.checkBox = checkBox;
    }

    @Override
    public void run() {
        // The state is read before the setSelected call below, so the log shows the selection as
        // it was before this run.
        ArrayUtils.logf("TradeDaysMgr: Selecting day %s %s %s", new Object[]{
                checkBox.getKey(), checkBox.getDate(), checkBox.isSelected()
        });
        checkBox.setSelected(true);
    }
}
