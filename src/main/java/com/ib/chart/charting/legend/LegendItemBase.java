/*
 * Base legend item that keeps its own bounds rectangle relative to a parent. When the shared depth
 * counter is zero, it returns absolute bounds by offsetting that rectangle by the parent's
 * top-left corner.
 */
package com.ib.chart.charting.legend;

import com.ib.chart.charting.plot.PlotItem;
import com.ib.chart.charting.rendering.RuntimeFlags;

import java.awt.Image;
import java.awt.geom.Rectangle2D;

public abstract class LegendItemBase extends PlotItem {
	public static String SEPARATOR = "#";

	private final Rectangle2D bounds;
	/**
	 * Shared by every legend item; ChartLegend raises it when debug flags are on.
	 */
	public static int depth;

	@Override
	protected Rectangle2D getLocalBounds() {
		return bounds;
	}

	public LegendItemBase( Image iconParam, String identifierParam, Rectangle2D boundsParam) {
		super( iconParam, identifierParam);
		bounds = new Rectangle2D.Double();
		copyBounds( bounds, boundsParam);
	}

	@Override
	protected Rectangle2D getBounds() {
		Rectangle2D boundsAbsolute = getParentBounds();
		// At a nonzero depth the parent bounds are returned unchanged, and a missing parent gives
		// null in both cases.
		if (depth == 0) {
			boundsAbsolute = boundsAbsolute != null ? RuntimeFlags.translate( bounds, getParentBounds().getMinX(), getParentBounds().getMinY() ) : null;
		}

		return boundsAbsolute;
	}
}
