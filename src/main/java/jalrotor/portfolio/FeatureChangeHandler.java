/*
 * Posts the repaint to the Swing event thread, so run may be called from any thread without
 * touching the table directly.
 */
package jalrotor.portfolio;

import javax.swing.SwingUtilities;

/** Repaints the portfolio table when the server changes the allowed features (columns and menus depend on them). */
class FeatureChangeHandler implements Runnable {
    private final PortfolioTable table;

    FeatureChangeHandler(PortfolioTable table) {
        this.table = table;
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(table::repaint);
    }
}
