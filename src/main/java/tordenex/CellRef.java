/*
 * Holds an immutable row and column pair; neither value is checked against any table's bounds.
 */
package tordenex;

/** A cell of a basket table: its row and column. */
public class CellRef {
  private final int row;
  private final int column;

  public CellRef(int row, int column) {
    this.row = row;
    this.column = column;
  }

  public int getRow() {
    return row;
  }

  public int getColumn() {
    return column;
  }
}
