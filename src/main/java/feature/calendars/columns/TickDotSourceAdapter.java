/*
 * Gives the tick-dot text UI an UnderlyingColumn's dot location, color and source. Each getter
 * reads the column's fields at call time, so it returns whatever the column's last render set.
 */
package feature.calendars.columns;

import java.awt.Color;

import veldaren.TickDotProvider;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotSource;

class TickDotSourceAdapter implements TickDotProvider {
	final UnderlyingColumn column;
	
	public @Override TickDotLocation getTickDotLocation() {
		return UnderlyingColumn.getTickDotLocation(column);
	}

	public @Override Color getTickDotColor() {
		return UnderlyingColumn.getTickDotColor(column);
	}
	
	public @Override TickDotSource getTickDotSource() {
		return UnderlyingColumn.getTickDotSource(column);
	}
	
	TickDotSourceAdapter(final UnderlyingColumn column) {
		this.column = column;
	}
}
