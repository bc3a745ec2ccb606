/*
 * Adapts a DataListener to ChangeListener: each PortfolioEvent that carries a position goes to
 * onData, and the order given at construction is kept alongside.
 */
package app.risk;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import portfolio.PortfolioEvent;

/**
 * A data listener registered with its order: hands it the position of each portfolio change.
 */
class ListenerEntry implements ChangeListener {
    final DataListener listener;
    final int order;

    ListenerEntry(DataListener listener, int order) {
        this.listener = listener;
        this.order = order;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Resets carry no position and other ChangeEvents are not PortfolioEvents; both are
        // dropped.
        if (e instanceof PortfolioEvent && ((PortfolioEvent) e).getPosition() != null)
            listener.onData(((PortfolioEvent) e).getPosition());
    }
}
