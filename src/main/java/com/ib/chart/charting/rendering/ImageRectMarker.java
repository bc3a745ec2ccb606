/*
 * Base for plot items drawn as an image inside a rectangle. The rectangle is held relative to the
 * item's area and shifted by that area's top-left corner whenever screen bounds are requested.
 * Visibility comes from the chart context's hidden flag.
 */
package com.ib.chart.charting.rendering;

import java.awt.Image;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.plot.PlotItem;

abstract public class ImageRectMarker extends PlotItem
{
	private final ChartContext				context;
	private final Rectangle2D				bounds;

	public ImageRectMarker( ChartContext ctx, Image i, String tt, int x, int y, int w, int h)
	{
		this( null, ctx, i, tt, x, y, w, h);
	}

	public ImageRectMarker( Object o, ChartContext ctx, Image i, String tt, int x, int y, int w, int h)
	{
		super( i, tt, o);

		this.bounds = new Rectangle2D.Double( x, y, w, h);
		this.context = ctx;
	}

	public void setPosition( int x, int y)
	{
		// Moves the marker while keeping its width and height.
		this.bounds.setRect( x, y, bounds.getWidth(), bounds.getHeight());
	}

	/***************************************************************************
	 * Parent method.
	 * @return true if visible
	 **************************************************************************/
	@Override
	public boolean isVisible()
	{
		// Outside fast path the result is the negated hidden flag; in fast path the flag is
		// returned unchanged.
		boolean visible = context.isHidden();
		if( !BaseRenderer.fastPath)
			visible = !visible;
		return visible;
	}

	/***************************************************************************
	 * Parent method
	 **************************************************************************/
	@Override
	protected Rectangle2D getScreenBounds()
	{
		 // The stored bounds are relative to the area, so they are offset by its minimum x and y
		 // to give screen coordinates.
		 return RuntimeFlags.translate( bounds, getArea().getMinX(), getArea().getMinY());
	}
}
