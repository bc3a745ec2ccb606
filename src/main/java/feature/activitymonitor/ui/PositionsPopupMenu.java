/*
 * Popup menu for the positions table, titled with the caller's string, keeping the table it acts
 * on in a package-visible field.
 */
package feature.activitymonitor.ui;

import javax.swing.JPopupMenu;

/** The position actions menu of an activity monitor positions table, titled with the actions' name. */
@SuppressWarnings("serial")
class PositionsPopupMenu extends JPopupMenu {
    final PortfolioPositionsTable table;

    PositionsPopupMenu(PortfolioPositionsTable table, String title) {
        super(title);
        this.table = table;
    }
}
