/*
 * An image marker that runs a trade action when fired. fire() builds an ACTION_PERFORMED event
 * whose source is the owning label renderer's chart panel component and hands it to the action.
 * isInteractive reports true.
 */
package com.ib.chart.charting.rendering;

import java.awt.Image;
import java.awt.event.ActionEvent;

import com.ib.chart.charting.ChartContext;

import trader.action.TradeAction;

class ActionMarker extends ImageRectMarker
{
	final TradeAction 			action;
	final LabelRenderer 		owner;
	
	ActionMarker( LabelRenderer l, Object o, ChartContext ctx, Image i, String tt, int x, int y, int w, int h, TradeAction a)
	{
		super( o, ctx, i, tt, x, y, w, h);

		this.owner = l;
		this.action = a;
	}
	
	
	/***************************************************************************
	 * Parent method
	 **************************************************************************/
	@Override
	public void fire()
	{
		// The command is the action's ActionCommandKey value joined to an empty string, so a
		// missing value becomes the text "null", not a null command.
		ActionEvent ev = new ActionEvent( owner.chart.getChartPanel().getComponent(),
				ActionEvent.ACTION_PERFORMED,
				"" + action.getValue( "ActionCommandKey"));

		action.actionPerformed( ev);
	}
	
	/***************************************************************************
	 * Parent method
	 **************************************************************************/
	@Override
	public boolean isInteractive()
	{
		return true;
	}	
}
