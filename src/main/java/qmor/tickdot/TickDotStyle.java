/*
 * Paints a tick dot against a layout, classifies its tick as up, down or neutral, gives its color,
 * and creates a TickDotTracker for a table.
 */
package qmor.tickdot;

import java.awt.Color;

import jtable.basic.TableView;

import veldaren.GraphicsContext;

public interface TickDotStyle<R> {

	public void paint(GraphicsContext g, TickDotLayout draw);

	public TickDotTracker createTracker(TableView<R> table);

	public boolean isUpTick(TickDotLayout draw);
	
	public boolean isDownTick(TickDotLayout draw);
	
	public boolean isNeutralTick(TickDotLayout draw);
	
	public Color getColor();
}
