/*
 * attachTable wires the controller to one table: it adds a hover listener for mouse clicks and
 * moves, and adds itself as hierarchy listener. The summary flag lives here, not in the table.
 * Changing it repaints the table only when the value really changes and a table is attached.
 */
package trader.option.combo;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
 * Ties the combo table to its combo: hover tracking, the combo's tab listeners told when the
 * table is shown or hidden, and the summary flag that decides whether the summary rows are drawn.
 */
class ComboTableControl implements HierarchyListener
{
  private final OptionCombo owner;
  private ComboTable table;
  private boolean summaryEnabled;

  ComboTableControl(OptionCombo owner)
  {
    this.owner = owner;
  }

  /**
   * Each call adds a new set of listeners, and the table field keeps only the latest table.
   */
  void attachTable(ComboTable table)
  {
    this.table = table;
    CellHoverListener hover = new CellHoverListener(owner, table);
    table.addMouseListener(hover);
    table.addMouseMotionListener(hover);
    table.addHierarchyListener(this);
  }

  void setSummaryEnabled(boolean summaryEnabled)
  {
    // Setting the same value again does nothing, so no repaint happens.
    if (this.summaryEnabled == summaryEnabled) return;
    this.summaryEnabled = summaryEnabled;
    // Before attachTable there is nothing to repaint, but the flag is still stored.
    if (table != null) table.repaint();
  }

  boolean isSummaryEnabled()
  {
    return summaryEnabled;
  }

  /**
   * The table is shown or hidden, e.g. with its tab.
   */
  @Override
  public void hierarchyChanged(HierarchyEvent e)
  {
    // Other hierarchy changes, such as a new parent, are ignored; only a change in showing reaches
    // the combo's tab listeners.
    if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) == 0) return;
    owner.fireTabChange();
  }
}
