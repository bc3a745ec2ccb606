/*
 * Color scheme that reports itself hidden whenever the entry wrapper's component is not visible.
 */
package trader.extendedentry.attached;

import jcolumn.ColorScheme;

class VisibilityChecker extends ColorScheme {

    final EntryWrapper entry;

    VisibilityChecker(EntryWrapper entry) {
        this.entry = entry;
    }

    @Override
    public boolean isHidden() {
        return !EntryWrapper.componentOf(entry).isVisible();
    }
}
