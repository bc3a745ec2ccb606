/*
 * A row that marks price ticks in its cells with dots. Both defaults return null, meaning no dot
 * and no tracker.
 */
package qmor.tickdot;

/**
 * A row whose price ticks a cell marks with a tick dot.
 */
public interface TickDotSource {
    /** Where the row's tick dot is drawn in the cell under the mouse; none for a row without a dot there. */
    default java.awt.Rectangle getDotBounds(jtable.basic.TableView<?> view, java.awt.event.MouseEvent event, TickDotStyle style) {
        return null;
    }

    /** The tracker of the column's tick dots; none for a row that tracks none. */
    default TickDotTracker getTickDotTracker(jcolumn.Column column) {
        return null;
    }
}
