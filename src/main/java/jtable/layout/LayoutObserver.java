/*
 * Bridges java.util.Observer to a layout table: any notification from an observed layout calls the
 * table's layoutChanged with that layout, and the notification argument is ignored.
 */
package jtable.layout;

import java.util.Observable;
import java.util.Observer;

/**
 * Rebuilds a layout table when its layout changes.
 */
final class LayoutObserver implements Observer {
    private final LayoutTable table;

    LayoutObserver(LayoutTable table) {
        this.table = table;
    }

    @Override
    public void update(Observable layout, Object arg) {
        table.layoutChanged(layout);
    }
}
