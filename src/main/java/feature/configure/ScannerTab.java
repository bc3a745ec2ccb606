/*
 * Holds a scanner tab's legend boxes and exposes them through static accessors; the item count is
 * simply the array's length.
 */
package feature.configure;

/**
 * A scanner tab with a legend: its context menu (ContextPopupMenu) offers one item per legend box
 * and is shown only while the tab has items.
 */
class ScannerTab {
    private final LegendBox[] legendBoxes;

    ScannerTab(LegendBox... legendBoxes) {
        // The varargs array is stored as it is, so a caller that passes its own array shares it
        // with the tab.
        this.legendBoxes = legendBoxes;
    }

    static LegendBox[] getLegendBoxes(ScannerTab tab) {
        return tab.legendBoxes;
    }

    /** The items of the tab: its legend boxes. */
    static int getItemCount(ScannerTab tab) {
        return tab.legendBoxes.length;
    }
}
