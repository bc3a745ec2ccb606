/*
 * Supplies the display flags and column visibility that a tick-dot renderer checks, and the hit
 * rectangle for a mouse event on a table.
 */
package qmor.tickdot;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import jtable.basic.IColumn;
import jtable.basic.TableView;

public interface TickDotLayout {

	public boolean isShowTooltip();
	
	public boolean isShowGrid();
	
	public boolean isColumnVisible(IColumn column);

	public Rectangle getHitBounds(TableView table, MouseEvent event, TickDotStyle tickDotStyle);
	
}
