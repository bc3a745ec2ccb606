/*
 * Change listener that decides how a portfolio change reaches the refresher: if the UI settings
 * ask for a rebuild on change, it queues the remove task; otherwise only an item event whose item
 * needs a refresh queues the refresh task. Both tasks are posted with SwingUtilities.invokeLater,
 * so they run later on the event dispatch thread.
 */
package jalrotor.portfolio;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import portfolio.PortfolioItemEvent;

class SelectionChangeListener implements ChangeListener {
    final PortfolioRefresher owner;

    SelectionChangeListener(PortfolioRefresher portfolioRefresher) {
        this.owner = portfolioRefresher;
    }

    @Override
    public void stateChanged(ChangeEvent changeEvent) {
        boolean skip = PortfolioTable.skipGuards;
        boolean part = PortfolioRefresher.getContextInstance().getSettings().getUISettings().isRebuildOnChange();
        if (!skip) {
            if (part) {
                SwingUtilities.invokeLater(PortfolioRefresher.getRemoveTaskOf(this.owner));
                return;
            }
            if (!skip) {
                part = changeEvent instanceof PortfolioItemEvent;
            }
        }
        if (!part) {
            return;
        }
        PortfolioItemEvent itemEvent = (PortfolioItemEvent) changeEvent;
        // With guards on, an item event without an item queues nothing.
        if (!skip && itemEvent.getItem() == null) {
            part = false;
        } else {
            part = itemEvent.getItem().needsRefresh();
        }
        if (!skip) {
            if (part) {
                part = true;
            } else {
                part = false;
            }
        }
        if (part) {
            SwingUtilities.invokeLater(PortfolioRefresher.getRefreshTaskOf(this.owner));
        }
    }
}
