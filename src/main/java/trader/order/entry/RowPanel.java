/*
 * Grid-bag panel that assigns each added component the next cell of a fixed-width grid, tracked by
 * the cells counter. Overriding addImpl routes every add path through that counter, and addRow
 * pads the counter to whole rows before and after its components. Callers' own constraints and
 * indexes are ignored. removeAll resets the counter so the grid refills from the top.
 */
package trader.order.entry;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Lays its children out in rows of a fixed number of cells: each add fills the next cell, left to
 * right, and addRow starts a new row. The last column takes the spare width.
 */
public class RowPanel extends JPanel
{
  private final int columns;
  /** Cells used so far, including the ones left empty at the end of a row. */
  private int cells;

  public RowPanel(int columns)
  {
    super(new GridBagLayout());
    // Clamped to at least 1, so a value of 0 or below still gives one column and the modulo and
    // division never divide by zero.
    this.columns = Math.max(1, columns);
    setOpaque(false);
  }

  public int getColumns()
  {
    return columns;
  }

  /**
   * Puts the components into a row of their own; a row begun with add is ended first.
   */
  public void addRow(Component... row)
  {
    // Pads out any partly filled row first, so this row always starts at column 0.
    endRow();
    for (Component c : row) {
      add(c);
    }
    endRow();
  }

  private void endRow()
  {
    // For example, with 3 columns and 4 cells used, 4 % 3 = 1, so 2 cells are skipped to reach 6,
    // and the next add goes to gridx 0, gridy 2.
    if (cells % columns != 0) {
      cells += columns - cells % columns;
    }
  }

  @Override
  protected void addImpl(Component comp, Object constraints, int index)
  {
    GridBagConstraints c = new GridBagConstraints();
    // For example, with 3 columns the sixth component (cells = 5) goes to gridx 2, gridy 1.
    c.gridx = cells % columns;
    c.gridy = cells / columns;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(1, 2, 1, 2);
    // Only the last column gets horizontal weight, so it takes all spare width.
    c.weightx = c.gridx == columns - 1 ? 1.0 : 0.0;
    cells++;
    // Index -1 appends the component, and the computed constraints replace whatever the caller
    // passed.
    super.addImpl(comp, c, -1);
  }

  @Override
  public void removeAll()
  {
    super.removeAll();
    // Resetting the counter is required, or new components would be placed below the removed grid
    // positions.
    cells = 0;
  }
}
