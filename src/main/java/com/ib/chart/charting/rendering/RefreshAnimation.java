/*
 * An alpha animation tied to a chart renderer. Each step first writes the renderer's refresh count
 * back through the static setter, then runs the parent step.
 */
package com.ib.chart.charting.rendering;

import com.ib.chart.charting.rendering.animation.AlphaAnimation;

import jutils.pattern.functor.UnaryFunction;

class RefreshAnimation extends AlphaAnimation
{
	final ChartRenderer				owner;

	RefreshAnimation( ChartRenderer r, UnaryFunction f, int lap, int per)
	{
		super( f, lap, per);
		
		this.owner = r;
	}

	@Override
	protected void onStep()
	{
		ChartRenderer.setRefreshCount( owner, ChartRenderer.getRefreshCount( owner));
		super.onStep();
	}
}
