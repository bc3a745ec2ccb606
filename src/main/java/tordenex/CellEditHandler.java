/*
 * Handles a new value for one cell, identified by a cell reference within a table view.
 */
package tordenex;

public interface CellEditHandler {
  public void handle(jtable.basic.TableView host, CellRef ref, Object aValue);
}
