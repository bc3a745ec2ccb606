/*
 * A reusable filled box. Callers set the origin and the right and bottom edges, then drawIfVisible
 * works out the size, writes it into one shared Rectangle and fills it only where it meets the
 * plot area. Code outside the class builds one only through the AccessTag constructor.
 */
package com.ib.chart.charting.rendering;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

class BoxShape
{
	private final Rectangle 	bounds;
	
	private int originX;
	private int originY;
	
	private int rightEdge;
	private int bottomEdge;
	
	private int boxWidth;
	private int boxHeight;
	
	private BoxShape()
	{
		super();
		
		bounds =  new Rectangle();		
	}

	public void setOriginX( int x0) {
		this.originX = x0;
	}

	public void setOriginY( int y0) {
		this.originY = y0;
	}

	public void setRightEdge( int x1) {
		this.rightEdge = x1;
	}

	public void setBottomEdge( int y1) {
		this.bottomEdge = y1;
	}
	
	public void drawIfVisible( Graphics2D g2, Rectangle2D plotArea)
	{
		// Width and height are clamped to at least 1, so an edge at or before the origin still
		// draws one pixel; e.g. origin 10 and right edge 8 give width 1.
		this.boxWidth = Math.max( rightEdge -originX, 1);
		this.boxHeight = Math.max( bottomEdge -originY, 1);

		bounds.setBounds( originX, originY, boxWidth, boxHeight);
		
		if( bounds.intersects( plotArea))
			g2.fill( bounds);
	}

	/**
	 * Uses the size stored by the last drawIfVisible call, which is 0 by 0 before the first call.
	 */
	public Rectangle2D getRectangle()
	{
		return new Rectangle2D.Double( originX, originY, boxWidth, boxHeight);
	}
	
	BoxShape( AccessTag t)
	{	
		this();
	}
	
	static int getOriginY( BoxShape b) {
		return b.originY;
	}
	  
	static int getBottomEdge( BoxShape b) {
		return b.bottomEdge;
	}

	static int getRightEdge( BoxShape b) {
		return b.rightEdge;
	}

	static int getOriginX( BoxShape b) {
		return b.originX;
	}
	
	/**
	 * Hands out the live Rectangle, which the next drawIfVisible overwrites.
	 */
	static Rectangle getBounds( BoxShape b) {
		return b.bounds;
	} 	
}
