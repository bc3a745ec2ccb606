/*
 * Supplies the table whose cells the tick dot trackers work on.
 */
package qmor.tickdot;

import javax.swing.JTable;

/**
 * Gives the table whose cells the tick dot trackers follow.
 */
public interface TableProvider {
	JTable getTable();
}
