/*
 * A column implements this to act on a mouse press in one of its cells.
 */
package jtable.basic;

import java.awt.event.MouseEvent;

/** A column that acts when the mouse is pressed in one of its cells. */
public interface CellPressListener {
    @SuppressWarnings("rawtypes")
    void cellPressed(GridTable table, TableView view, Object row, MouseEvent event);
}
