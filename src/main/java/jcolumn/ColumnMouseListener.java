package jcolumn;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Listens to the mouse over a table and its header, to act on the column under the mouse.
 */
public interface ColumnMouseListener extends MouseListener, MouseMotionListener {
}
