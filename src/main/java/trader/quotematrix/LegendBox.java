/*
 * Repaints a quote matrix page's table and header, and revalidates the table when rows changed;
 * scheduleRefresh always defers this to a later event.
 */
package trader.quotematrix;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * The legend of a quote matrix page: its header, whose spans name the pairs of columns. It is
 * drawn again after the page changed, once the change has been handled (scheduleRefresh).
 */
final class LegendBox
{
  private final QuoteMatrixPage page;

  LegendBox(QuoteMatrixPage page)
  {
    this.page = page;
  }

  /** Draws the legend again later; with rowsChanged the rows are laid out again too. */
  void scheduleRefresh(boolean rowsChanged)
  {
    SwingUtilities.invokeLater(new DeferredRefresh(this, rowsChanged));
  }

  static void refresh(LegendBox legend, boolean rowsChanged)
  {
    JTable table = legend.page.getTable();
    // A table can have its header removed, so the header is checked before repainting.
    if (table.getTableHeader() != null) {
      table.getTableHeader().repaint();
    }
    if (rowsChanged) {
      // Revalidation is only needed when the rows changed; a change of values needs just a
      // repaint.
      table.revalidate();
    }
    table.repaint();
  }
}
