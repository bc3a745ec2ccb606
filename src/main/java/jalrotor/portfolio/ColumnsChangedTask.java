/*
 * Revalidates and repaints the header first and then the table body, so both are laid out again
 * for the new column set.
 */
package jalrotor.portfolio;

/** The portfolio table's columns changed: header and rows are laid out again. */
class ColumnsChangedTask implements Runnable {
    final PortfolioTable table;

    ColumnsChangedTask(PortfolioTable table) {
        this.table = table;
    }

    @Override
    public void run() {
        table.getTableHeader().revalidate();
        table.getTableHeader().repaint();
        table.revalidate();
        table.repaint();
    }
}
