/*
 * Holds the paints for chart items. The up, down and selected fills can be replaced after
 * construction, while the border, text and shadow paints are fixed by the constructor.
 */
package com.ib.chart.charting.rendering;

import java.awt.Color;
import java.awt.Paint;

public class PaintScheme
{
	private Paint 			upPaint;
	private Paint			downPaint;
	private Paint			selectedPaint;
	private final Paint		shadowPaint;

	private final Paint		borderPaint;
	private final Paint		textPaint;


	public Paint getUpPaint() {
		return upPaint;
	}

	public Paint getDownPaint() {
		return downPaint;
	}

	public Paint getSelectedPaint() {
		return selectedPaint;
	}

	public Paint getShadowPaint() {
		return shadowPaint;
	}

	public Paint getBorderPaint() {
		return borderPaint;
	}

	public Paint getTextPaint() {
		return textPaint;
	}

	public void setUpPaint(Paint p) {
		this.upPaint = p;
	}

	public void setDownPaint(Paint downPaint) {
		this.downPaint = downPaint;
	}

	public void setSelectedPaint(Paint selPaint) {
		this.selectedPaint = selPaint;
	}

	/**
	 * Argument order differs from field order: the line, text and shadow colors come after the
	 * three fills, with shadow last.
	 */
	public PaintScheme( Color tfillup, Color tfillnotfillup, Color tfillselect, Color tline, Color ttext, Color tshadow)
	{
		upPaint = tfillup;
		downPaint = tfillnotfillup;
		selectedPaint = tfillselect;
		borderPaint = tline;
		textPaint = ttext;
		shadowPaint = tshadow;
	}
}
