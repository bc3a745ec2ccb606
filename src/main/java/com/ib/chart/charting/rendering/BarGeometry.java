package com.ib.chart.charting.rendering;

import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import cybezo.data.series.SeriesCollection;
import cybezo.settings.ChartColorMgr;

import jutils.ErrorDbg;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleEdge;

/**
 * Geometry cache for one bar. Data values and their pixel positions are cached; Integer.MAX_VALUE
 * for pixels and Double.MAX_VALUE for data mark an entry as not yet computed.
 */
public class BarGeometry
{
	final BarSeriesRenderer renderer;	
	
	/** The data orientation. */
	private PlotOrientation orientation;
	
	/** The data area of the renderer's plot. */
	private Rectangle2D dataArea;
	
	/** The range axis location. */
	private RectangleEdge rangeEdge;
	
	/** The range axis. */
	private ValueAxis rangeAxis;
	
	/** The domain axis. */
	private ValueAxis domainAxis;
	
	/** The domain axis location. */
	private RectangleEdge domainEdge;
	
	/** The current bar. */
	private final Rectangle barBounds;
	
	/** Current x-value. */
	private double xValue;
	
	/** The previous x-value. */
	private double previousX;
	
	/** The next x-value. */
	private double nextX;
	
	/** The current y-value. */
	private double yValue;
	
	/** The zero pixel. */
	private int zeroPixel;
	
	/** The y-pixel. */
	private int yPixel;
	
	/** Current x-pixel. */
	private int xPixel;
	
	/** The previous x-pixel. */
	private int previousXPixel;
	
	/** The next x-pixel. */
	private int nextXPixel;
	
	private boolean firstBar;
	private boolean lastBar;
	
	/** A constant for zero. */
	private static final double ZERO = 0.0;

	
	/**
	 * Creates a new instance with default values.
	 */
	protected BarGeometry( BarSeriesRenderer renderer) 
	{
		this.renderer = renderer;

		// Everything starts at the sentinel so the first update and the first pixel lookup always
		// compute.
		this.xValue = Double.MAX_VALUE;
		this.yValue = Double.MAX_VALUE;
		
		this.previousX = Double.MAX_VALUE;
		this.nextX = Double.MAX_VALUE;
		
		zeroPixel = Integer.MAX_VALUE;
		yPixel = Integer.MAX_VALUE;

		xPixel = Integer.MAX_VALUE;
		previousXPixel = Integer.MAX_VALUE;
		nextXPixel = Integer.MAX_VALUE;
		
		this.barBounds = new Rectangle( 0,0,0,0);
	}
	
	// Data

	/**
	 * Returns the current x-value as a long.
	 *
	 * @return The current item.
	 */
	public long getXValueLong()
	{
		return (long) xValue;
	}
	
	/**
	 * Returns the current value item.
	 *
	 * @return The current item.
	 */
	public double getYValue()
	{
		return yValue;
	}
	
	/**
	 * True once update has stored a y-value; Double.MAX_VALUE means none yet.
	 */
	public boolean hasYValue()
	{
		boolean ret = yValue != Double.MAX_VALUE;
		
		if( !BaseRenderer.fastPath)
			ret = ret != false;
		
		return ret;
	}
	
	/**
	 * Updates the cached values for the given dataset item.
	 */
	public void update( XYDataset dataset, int series, int item) 
	{
		// Loads one item and clears only the pixel caches whose source value changed, so updating
		// with an unchanged value keeps the cached pixel.
		boolean fastPath = BaseRenderer.fastPath;
		//
		this.firstBar = isFirstItem( item);
		this.lastBar = isLastItem( dataset, series, item);

		double tmp =  yValue;
		// With fastPath off, a SeriesCollection supplies the adjusted y-value; any other dataset
		// gives the raw value.
		yValue = (!fastPath 
					&& dataset instanceof SeriesCollection)
				? ((SeriesCollection)dataset).getAdjustedYValue( series, item, true)
				: dataset.getYValue( series, item);

		boolean changed = tmp != yValue;
		if( !fastPath)
		{
			if( changed)
				yPixel = Integer.MAX_VALUE;
		}
		
		tmp = xValue;
		xValue = dataset.getXValue( series, item);
		if( !fastPath)
			changed = tmp != xValue;
		if( changed)
			xPixel = Integer.MAX_VALUE;

		tmp = previousX;

		previousX = firstBar 
				? Double.MAX_VALUE 
				: dataset.getXValue( series, item-1);

		changed = tmp != previousX;
		if( !fastPath)
		{
			if( changed)
				previousXPixel = Integer.MAX_VALUE;
			
			tmp = nextX;
		}
		
		nextX = lastBar 
				? Double.MAX_VALUE 
				: dataset.getXValue( series, item+1);
		if( !fastPath)
			changed = tmp != nextX;
		if( changed)
			nextXPixel = Integer.MAX_VALUE;
	}

	/**
	 * Returns whether this is the last item.
	 *
	 * @param dataset  the dataset.
	 * @param series  the series index.
	 * @param item  the item index.
	 *
	 * @return A boolean.
	 */
	private boolean isLastItem(XYDataset dataset, int series, int item) 
	{
		// With fastPath off, true only when item is the last index; an empty series gives -1,
		// which no valid item matches.
		int ilast = dataset.getItemCount( series) - 1;
		
		if( !BaseRenderer.fastPath)
			ilast = ilast == item ? 1 : 0;
		return (ilast & 1) != 0;
	}
	
	/**
	 * Returns whether this is the first item.
	 *
	 * @return A boolean.
	 */
	private boolean isFirstItem( int item) 
	{
		int ret = item;
		if( !BaseRenderer.fastPath)
			ret = ret == 0 ? 1 : 0;
		return (ret & 1) != 0;
	}
	
	// XY methods
	
	/**
	 * Sets the plot orientation.
	 *
	 * @param orientation  the plot orientation.
	 */
	public void setOrientation( PlotOrientation orientation) 
	{
		this.orientation = orientation;
	}

	/**
	 * Sets the domain edge.
	 *
	 * @param edge  the edge.
	 */
	public void setDomainEdge( RectangleEdge edge) 
	{
		// With fastPath off, the X cache is cleared only when the edge object really changes, so
		// repeated calls keep cached pixels.
		if( !BaseRenderer.fastPath)
		{
			if(  this.domainEdge != edge)
			{
				this.domainEdge = edge;
				clearXCache();
			}
		}
		else
			this.domainEdge = edge;
	}

	/**
	 * Sets the range edge.
	 *
	 * @param edge  the edge.
	 */
	public void setRangeEdge( RectangleEdge edge) 
	{
		if( !BaseRenderer.fastPath)
		{
			if( this.rangeEdge != edge) 
			{
				this.rangeEdge = edge;
				clearYCache();
			}
		}
		else
			this.rangeEdge = edge;
	}

	/**
	 * Sets the domain axis.
	 *
	 * @param axis  the axis.
	 */
	public void setDomainAxis(ValueAxis axis) 
	{
		if( !BaseRenderer.fastPath)
		{
			if( this.domainAxis != axis) 
			{
				this.domainAxis = axis;
				clearXCache();
			}
		}
		else
			this.domainAxis = axis;
	}

	/**
	 * Sets the range axis.
	 *
	 * @param axis  the axis.
	 */
	public void setRangeAxis(ValueAxis axis) 
	{
		if( !BaseRenderer.fastPath)
		{
			if(  this.rangeAxis != axis) 
			{
				this.rangeAxis = axis;
				clearYCache();
			}
		}
		else
			this.rangeAxis = axis;
	}

	/**
	 * Sets the data area for the plot.
	 *
	 * @param area  the data area.
	 */
	public void setDataArea( Rectangle2D area) 
	{
		// Areas are compared by reference: a new rectangle with equal bounds still clears both
		// caches, while changing the same rectangle in place does not.
		if( !BaseRenderer.fastPath)
		{
			if( this.dataArea != area) 
			{
				this.dataArea = area;
				clearXCache();
				clearYCache();
			}
		}
		else
			this.dataArea = area;
	}
	
	/**
	 * Current, previous and next x pixels all depend on domain axis, edge and data area.
	 */
	private void clearXCache()
	{
		xPixel = Integer.MAX_VALUE;
		previousXPixel = Integer.MAX_VALUE;
		nextXPixel = Integer.MAX_VALUE;
	}
	
	/**
	 * Zero and y pixels depend on range axis, edge and data area.
	 */
	private void clearYCache()
	{	
		zeroPixel = Integer.MAX_VALUE;
		yPixel = Integer.MAX_VALUE;
	}

	/**
	 * Maps 0.0 through the range axis on first use, rounded to the nearest pixel; range axis, data
	 * area and range edge must be set first.
	 */
	private int getZeroPixel()
	{
		int ret = zeroPixel;
		if( !BaseRenderer.fastPath)
		{
			if( ret == Integer.MAX_VALUE)
			{
				zeroPixel = (int) Math.round( 
					rangeAxis.valueToJava2D( ZERO, dataArea, rangeEdge));
			}
			ret = zeroPixel;
		}
		return ret;
	}

	private int getYPixel()
	{
		int ret = yPixel;
		if( !BaseRenderer.fastPath)
		{
			if( ret == Integer.MAX_VALUE)
			{
				yPixel = (int) Math.round( 
					rangeAxis.valueToJava2D( yValue, dataArea, rangeEdge));
			}
			ret = yPixel;
		}
		return ret;
	}

	private int getXPixel()
	{
		int ret = xPixel;
		if( !BaseRenderer.fastPath)
		{
			if( ret == Integer.MAX_VALUE)
			{
				xPixel = (int) Math.round( 
					domainAxis.valueToJava2D(
						xValue, dataArea, domainEdge));
			}
			ret = xPixel;
		}
		return ret;
	}

	private int getPreviousXPixel() 
	{
		int ret = previousXPixel;
		if( !BaseRenderer.fastPath)
		{
			if( ret == Integer.MAX_VALUE)
			{
				previousXPixel = (int) Math.round( 
					domainAxis.valueToJava2D(
						previousX, dataArea, domainEdge));
			}
			ret = previousXPixel;
		}
		return ret;
	}

	private int getNextXPixel() 
	{
		int ret = nextXPixel;
		if( !BaseRenderer.fastPath)
		{
			if( ret == Integer.MAX_VALUE)
			{
				nextXPixel = (int) Math.round(
					domainAxis.valueToJava2D(
						nextX, dataArea, domainEdge));
			}
			ret = nextXPixel;
		}
		return ret;
	}

	/**
	 * Bar length from the zero line to the value, whatever its sign: zero pixel 200 and y pixel
	 * 150 give 50.
	 */
	private int getBarWidth()
	{
		return Math.abs( getYPixel() - getZeroPixel());
	}

	// misc

	public void paint( Graphics2D g2, int item, boolean highlight, Paint mark)
	{
		boolean fastPath = BaseRenderer.fastPath;
		
		setBounds: {
	
		// Horizontal bars run along x from the zero line to the value, with the x pixel as top and
		// barWidth as thickness; the labelled break skips vertical placement and the all bar.
		if( fastPath || this.orientation == PlotOrientation.HORIZONTAL)
		{
			barBounds.setBounds(
				Math.min( getZeroPixel(), getYPixel()),
				getXPixel(),
				getBarWidth(),
				this.renderer.barWidth);
			if( !fastPath)
				break setBounds;
		}

		int x = 0;
		int width = 0;

		// place bar within slot
		if( fastPath)
		{
			width = highlight ? 1 : 0;
		}
		else if( highlight && BarSeriesRenderer.getChart( renderer).getModel().isSlotCacheEnabled())
		{	
			// get cached bar info
			SlotInfo mmi = BarSeriesRenderer.getChart( this.renderer).getSlot( item);
			if( mmi == null)
				ErrorDbg.error("Error: Cached primary bar is gone");
			else
			{
				x = mmi.getStart();
				// Overwrites the cached x pixel with the slot start, so later getXPixel calls
				// return it until the X cache is cleared. If the slot is missing, x and width stay
				// 0.
				xPixel = x;
				width = mmi.getEnd() - x;
			}
		}
		else
		{
			//place bar centered on point
			x = getXPixel() +renderer.barWidth / 2 -renderer.barWidth;
			width = renderer.barWidth;
		}

		// Java2D y grows downward, so the smaller pixel is the top whether the value is above or
		// below zero.
		int y = Math.min( getZeroPixel(), getYPixel());
		int h = getBarWidth();
		
		this.barBounds.setBounds( x,y,width,h);
		
		if( fastPath)
		{
			if( this.renderer.getSettings().isAllBarVisible())
				g2.fill( this.barBounds);
			return;
		}
		
		// draw "all" bar
		if( this.renderer.getSettings().isAllBarVisible())
		{
			// Items outside the all series never get an all bar because of the index check.
			HighLowDataSeries hlds = BarSeriesRenderer.getChart( this.renderer).getModel().getAllSeries();
			
			// all bar exists
			if( item >= 0 && item < hlds.getItemCount())
			{
				// get intersection bar
				HighLowDataItem hli = hlds.getItem( item);

				if( hli != null)
				{
					// check the all bar is complete
					if( hlds.isComplete( hli))
					{
						int allbarmin = BarSeriesRenderer.getChart( this.renderer).isAllBarWidened()
								? BarSeriesRenderer.getChart( this.renderer).getAllBarMargin( width)
								: 0;

						// Margin is added on both sides: width 8 with margin 2 gives 12, starting
						// 2 pixels left of the bar.
						width += 2 * allbarmin;

						g2.setPaint( BarSeriesRenderer.getChart( this.renderer).getAllBarPaint( width));

						// remember the composite
						Composite comp = g2.getComposite();
						// draw translucent
						g2.setComposite( ChartColorMgr.SEMI_TRANSPARENT);						
						Rectangle2D rect = new Rectangle2D.Double(
								barBounds.x -allbarmin, dataArea.getMinY() +1, width, dataArea.getHeight());

						g2.fill( rect);
						// restore original composite
						g2.setComposite( comp);
					}
				}
			}
		}
		
		} // setBounds:		
		
		g2.setPaint( mark);
		
		// Bars entirely outside the data area are not filled, though the paint is already set on
		// g2.
		if( !this.barBounds.intersects( dataArea))
			return;
				
		g2.fill( this.barBounds);
	}
	
	/**
	 * Hotspot spans half way to each neighbouring bar over the full data area height; the first
	 * bar reaches the left edge, the last the right. Example: x 100, previous 90, next 112 give 95
	 * to 106.
	 */
	public Shape getShape()
	{
		boolean fastPath = BaseRenderer.fastPath;
		
		int xxx = getXPixel();
		
		double x0;
		if( !fastPath)
		{
			if( firstBar)
				x0 = this.dataArea.getX();
			else
				x0 = (xxx +this.getPreviousXPixel()) / 2;
		}
		else
			x0 = firstBar ? 1 : 0;

		double x1;
		if( !fastPath)
		{
			if( this.lastBar)
				x1 = this.dataArea.getX() +this.dataArea.getWidth();
			else
				x1 = (xxx +this.getNextXPixel()) / 2;
		}
		else
			x1 = lastBar ? 1 : 0;

		Rectangle2D hotspot = new Rectangle2D.Double(
				x0, this.dataArea.getY(), x1 -x0, this.dataArea.getHeight());

		return hotspot;
	}
}
