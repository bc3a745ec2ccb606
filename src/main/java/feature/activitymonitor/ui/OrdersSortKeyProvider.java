/*
 * Builds the orders sort key from the activity monitor configuration each time it is asked, so a
 * change to the stored sort shows on the next call.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorConfig;

import jclient.PageTableModel;

import jcolumn.sort.SortKey;
import jcolumn.sort.SortKeyProvider;

/** The sort of an orders page: the column and direction the activity monitor settings keep (none: unsorted). */
class OrdersSortKeyProvider implements SortKeyProvider {
    final PageTableModel page;

    OrdersSortKeyProvider(PageTableModel page) {
        this.page = page;
    }

    @Override
    public SortKey getSortKey() {
        ActivityMonitorConfig config = ActivityMonitorTable.config();
        // guess: a column id of 0 or less means the orders are not sorted
        if (config == null || config.getSortColumn() <= 0) {
            // No configuration also yields no key.
            return null;
        }
        return new SortKey(config.getSortColumn(), config.isSortDescending());
    }
}
