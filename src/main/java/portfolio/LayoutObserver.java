/*
 * Re-applies the layout to the page's grid whenever an observed notification carries a Layout.
 */
package portfolio;

import java.util.Observable;
import java.util.Observer;

import jcolumn.Layout;

/**
 * Applies a changed layout to the page's grid.
 */
class LayoutObserver implements Observer {
    final PortfolioPagePanel page;

    LayoutObserver(PortfolioPagePanel lg) {
        page = lg;
    }

    @Override
    public void update(Observable o, Object a) {
        // Other arguments, including null, are ignored and leave the grid unchanged.
        if (a instanceof Layout) {
            PortfolioPagePanel.getGrid(page).applyLayout();
        }
    }
}
