/*
 * Basic table UI that, when it installs its defaults, sets the table's font from the font type of
 * its view's portfolio table, so the rows use that font.
 */
package jalrotor.portfolio;

import javax.swing.plaf.basic.BasicTableUI;

/** The look of the portfolio table view: its rows in the font of the portfolio table's font type. */
class PortfolioTableUI extends BasicTableUI {
    /**
     * The view whose portfolio table supplies the font; it is read again at each install.
     */
    final PortfolioTableView view;

    PortfolioTableUI(PortfolioTableView view) {
        this.view = view;
    }

    @Override
    protected void installDefaults() {
        super.installDefaults();
        // the view installs its UI while it is made, before it knows its portfolio table
        if (view.portfolioTable != null)
            table.setFont(view.portfolioTable.getFontType().font());
    }
}
