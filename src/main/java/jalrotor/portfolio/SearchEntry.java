/*
 * Immutable pair of one portfolio change event and the table model it is queued for; both are set
 * once in the constructor and are only read afterwards.
 */
package jalrotor.portfolio;

import portfolio.PortfolioChangeEvent;

/**
 * A portfolio change queued for one table model.
 */
class SearchEntry {
    private final PortfolioChangeEvent event;
    private final PortfolioTableModel model;

    SearchEntry(PortfolioChangeEvent event, PortfolioTableModel model) {
        this.event = event;
        this.model = model;
    }

    PortfolioChangeEvent getEvent() { return event; }
    PortfolioTableModel getModel() { return model; }
}
