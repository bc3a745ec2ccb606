/*
 * Abstract base for a combo-table row that spans several columns. Subclasses supply all the
 * drawing logic and share only the OptionCombo given at construction. For each cell, callers ask
 * for the row's contract, column span, last column, background and border, then have it fill a
 * label per column. clearState drops whatever a subclass kept from its last drawing.
 */
package trader.option.combo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;

import jclient.Contract2;

import jcolumn.IdentifierColumn;

import jtable.basic.TableView;

/**
 * A row of a combo's table drawn across several columns (e.g. the header row showing the combo's
 * contract): what it shows, how far it spans and how its cells look.
 */
abstract class SlotInfo
{
  final OptionCombo combo;

  SlotInfo(OptionCombo combo)
  {
    this.combo = combo;
  }

  /** Fills the label of the column with what the row shows there. */
  public abstract void renderLabel(Component target, int columnId);

  /** The contract the row shows. */
  public abstract Contract2 getRow();

  /**
   * The number of columns the row covers in the given view.
   */
  public abstract int getColumnSpan(TableView tableView);

  /** The last column a cell spans to from the column under the mouse. */
  public abstract int getLastColumnIndex(JTable table, Point mouseLoc, int midColumnIndex);

  /**
   * The background colour of the row's cell in the given column.
   */
  public abstract Color getBackground(IdentifierColumn column);

  public abstract Border getBorder(JComponent comp, IdentifierColumn column);

  /** Forgets what the row kept of its last drawing. */
  protected abstract void clearState();
}
