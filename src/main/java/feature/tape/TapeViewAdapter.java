/*
 * Adapts a time-sales tab to the empty wintab view: its size is the preferred size of the tab
 * content's table, and refresh, reset and font changes are passed on to the tab's tape table.
 */
package feature.tape;

import java.awt.Dimension;
import java.awt.Font;

import veldaren.wintab.WintabEmptyView;

class TapeViewAdapter extends WintabEmptyView {
    final TimeSalesTab2 tab;

    TapeViewAdapter(TimeSalesTab2 tab) {
        this.tab = tab;
    }

    @Override
    public Dimension getSize() {
        return TimeSalesTab2.contentOf(this.tab).getTable().getPreferredSize();
    }

    @Override
    public void refresh() {
        TimeSalesTab2.tapeTableOf(this.tab).refreshView();
    }

    @Override
    public void reset() {
        TimeSalesTab2.tapeTableOf(this.tab).resetView();
    }

    @Override
    public void applyFont(Font font) {
        TimeSalesTab2.tapeTableOf(this.tab).applyFont(font);
    }
}
