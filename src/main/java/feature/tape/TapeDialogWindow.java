/*
 * Header dialog whose title and subtitle are read from the time-sales tab each time they are asked
 * for: the tab's window title and its filter text.
 */
package feature.tape;

import java.awt.Window;

import veldaren.HeaderDialog;

class TapeDialogWindow extends HeaderDialog {
    final TimeSalesTab2 tab;

    TapeDialogWindow(TimeSalesTab2 tab, Window window, boolean modal) {
        super(window, modal);
        this.tab = tab;
    }

    @Override
    public String getTitleText() {
        return TimeSalesTab2.windowTitleOf(this.tab);
    }

    @Override
    public String getSubtitleText() {
        return TimeSalesTab2.filterTextOf(this.tab);
    }
}
