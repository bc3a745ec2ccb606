/*
 * Runnable that carries out a model's pending refresh, choosing the work from the model's refresh
 * mode.
 */
package jalrotor.portfolio;

class RefreshTableTask implements Runnable {
    final PortfolioTableModel model;

    RefreshTableTask(PortfolioTableModel portfolioTableModel) {
        this.model = portfolioTableModel;
    }

    @Override
    public void run() {
        boolean skip = PortfolioTable.skipGuards;
        if (!skip) {
            if (this.model.isDisposed()) {
                return;
            }
            // Mode 0 updates only the rows from the first to the last changed row; mode 1 rebuilds
            // all rows; mode 2 resorts them.
            if (PortfolioTableModel.getRefreshMode(this.model) == 0) {
                this.model.updateRows(PortfolioTableModel.getFirstChangedRow(this.model), PortfolioTableModel.getLastChangedRow(this.model));
                return;
            }
            if (PortfolioTableModel.getRefreshMode(this.model) == 1) {
                this.model.rebuildRows();
                return;
            }
            if (PortfolioTableModel.getRefreshMode(this.model) == 2) {
                this.model.resortRows();
                return;
            }
        }
        // Any other mode, or skipGuards set, ends in a full fireTableDataChanged; with guards on,
        // a disposed model gets nothing.
        this.model.fireTableDataChanged();
    }
}
