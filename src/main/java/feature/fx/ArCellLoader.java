/*
 * Adds only two constructors to ArrayList: an empty one and one that copies a collection of cells.
 */
package feature.fx;

import java.util.ArrayList;

/** The cells of the FX matrix, in display order; saved with the page's content. */
public class ArCellLoader extends ArrayList<CellLoader> {
  private static final long serialVersionUID = 1L;

  public ArCellLoader() {
  }

  public ArCellLoader(java.util.Collection<CellLoader> cells) {
    super(cells);
  }
}
