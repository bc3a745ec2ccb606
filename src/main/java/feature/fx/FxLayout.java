/*
 * Holds the FX panel's cells in an ArCellLoader built from the caller's, and answers index reads
 * and writes against it. getCellLoaders returns another new ArCellLoader built from that one.
 */
package feature.fx;

/** The cells the FX panel shows. */
public class FxLayout {
  private final ArCellLoader cells;

  public FxLayout(ArCellLoader cells) {
    this.cells = new ArCellLoader(cells);
  }

  /** A copy of the cells, as the content saves them. */
  public ArCellLoader getCellLoaders() {
    return new ArCellLoader(cells);
  }

  public void setCell(int index, CellLoader cell) {
    cells.set(index, cell);
  }

  public int size() {
    return cells.size();
  }

  public CellLoader getCell(int index) {
    return cells.get(index);
  }
}
