/*
 * Wraps a new FxLayout built from the given cells, which the FX panel reads.
 */
package feature.fx;

/** Drives one FX panel: its layout of cells. */
public class FxController {
  private final FxLayout layout;

  public FxController(ArCellLoader cells) {
    layout = new FxLayout(cells);
  }

  public FxLayout getLayout() {
    return layout;
  }
}
