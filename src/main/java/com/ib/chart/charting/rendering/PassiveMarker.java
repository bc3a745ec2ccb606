/*
 * An image marker that does nothing when fired and reports itself as not interactive, so it only
 * displays its image and tooltip; it keeps a reference to its label renderer.
 */
package com.ib.chart.charting.rendering;

import java.awt.Image;

import com.ib.chart.charting.ChartContext;

class PassiveMarker extends ImageRectMarker
{
	final LabelRenderer 		owner;

	PassiveMarker( LabelRenderer l, Object o, ChartContext context, Image i, String str, int x, int y, int w, int h)
	{
		super( o, context, i, str, x, y, w, h);

		this.owner = l;
	}
	
	
	/***************************************************************************
	 * Parent method
	 **************************************************************************/
	@Override
	public void fire()
	{
	}

	/***************************************************************************
	 * Parent method
	 **************************************************************************/
	@Override
	public boolean isInteractive()
	{
		return false;
	}
}
