/*
 * Queue provider for portfolio model updates: each instance takes a fresh id from a counter shared
 * through PortfolioTableModel, and each pacer it creates hands its entries to a new
 * PortfolioModelUpdater.
 */
package jalrotor.portfolio;

import jclient.action.QueueProvider;

import jutils.thread.PacerCore;

class TableModelQueueFactory implements QueueProvider<SearchEntry> {
    private final int id;

    final PortfolioTableModel owner;

    TableModelQueueFactory(PortfolioTableModel portfolioTableModel) {
        this.owner = portfolioTableModel;
        this.id = PortfolioTableModel.getQueueCounter().incrementAndGet();
    }

    @Override
    public int getQueueId() {
        return this.id;
    }

    @Override
    public String getQueueName() {
        // Every instance returns this same name; only the id from the shared counter tells the
        // queues apart.
        return "PortfolioTableModelQueue";
    }

    @Override
    public PacerCore<SearchEntry> createPacer() {
        return new UpdateQueueWrapper(new PortfolioModelUpdater(null));
    }
}
