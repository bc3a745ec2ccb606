/*
 * Tracks the popup, view and row last opened. On update it shows the popup again only for that
 * same row object. When show returns false, the tracker forgets all three, and later updates do
 * nothing until open is called again.
 */
package scanner.sidecar.gradient;

import jclient.RowItem;

import jtable.basic.TableView;

/**
 * Follows the open gradient popup: while it shows, an update of its row refills it.
 */
class PopupTracker {
    private GradientPopup popup;
    private TableView view;
    private RowItem row;

    /**
     * Tracked here with no row, so update ignores every item until open supplies one.
     */
    PopupTracker(GradientPopup popup) {
        this.popup = popup;
    }

    void open(GradientPopup popup, TableView view, RowItem row) {
        this.popup = popup;
        this.view = view;
        this.row = row;
    }

    /** The row was read again (its values changed): the popup of that row shows the new values. */
    void update(RowItem item) {
        // The row is compared by identity, so a re-read row that arrives as a new object does not
        // refresh the popup.
        if (popup != null && item != null && item == row && !popup.show(item)) {
            popup = null;
            view = null;
            row = null;
        }
    }
}
