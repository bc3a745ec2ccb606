/*
 * Passes portfolio changes to its PortfolioActivityPanel's portfolio model. Every ChangeEvent is
 * cast to PortfolioChangeEvent, so it must be one. With state 0, events the panel's isRelevant
 * rejects are dropped before the model sees them.
 */
package feature.activitymonitor.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import portfolio.PortfolioChangeEvent;

class PortfolioChangeListener implements ChangeListener {

    final PortfolioActivityPanel owner;

    PortfolioChangeListener(PortfolioActivityPanel owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent evt) {
        PortfolioChangeEvent portfolio = (PortfolioChangeEvent) evt;
        int flag = ActivityMonitorPanel.state;
        if (flag == 0) {
            if (!owner.isRelevant(portfolio)) {
                return;
            }
        }
        PortfolioActivityPanel.getPortfolioModel(owner).onPortfolioChanged(portfolio);
    }

}
