/*
 * Draws a news entry as a filled triangle at a data point and registers a tooltip hotspot for it.
 * The constructor fixes the arrow geometry and picks a color from the entry's flag. draw converts
 * the point to screen space, fills the triangle and adds an RssAnnotationEntity carrying the
 * entry. getToolTipText builds the HTML tooltip from the entry's title, content, source and time.
 */
package com.ib.chart.charting.rendering;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.ColorSelector;

import feature.rss.NewsEntry;
import feature.rss.RssDataProvider;

import cybezo.settings.ConstantChartColor;

import veldaren.plaf.UiTheme;

import jutils.ErrorDbg;

import jxmlable.Util;

import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.RectangleEdge;

import obtator.jutils.DebugFlags;

/** An arrow annotation marking a news item on the plot. */
@SuppressWarnings( { "serial", "unused"})
public class RssPointerAnnotation extends XYPointerAnnotation
{
	private final static int BASE_RADIUS = 15;
	private final static int ARROW_LENGTH = 10;
	// 10 / tan(pi/3) = 10 / 1.732, about 5.77, truncated to 5.
	private final static int ARROW_WIDTH = (int)(ARROW_LENGTH / Math.tan(Math.PI / 3));
	private static final Font LABEL_FONT = new Font( "SansSerif", Font.BOLD, 10);
	final private NewsEntry item;

	public RssPointerAnnotation( NewsEntry e, long x, double y, ColorSelector colors)
	{
		// Angle pi puts the base to the left of the tip, and tip radius 0 puts the tip on the data
		// point, so the arrow points right at it.
		super( e.getTitle(), x, y, Math.PI);
		
		setTipRadius( 0.0);
		setBaseRadius( BASE_RADIUS);
		setArrowLength( ARROW_LENGTH);
		setArrowWidth( ARROW_WIDTH);
		setFont( LABEL_FONT);
		
		// Unflagged entries are yellow on black. Flagged ones are red, except outside fast path
		// with highlighting disabled, where they stay yellow on black.
		ConstantChartColor cc = !e.isFlagged() 
			? ConstantChartColor.yellowOnBlack
			: !BaseRenderer.fastPath && !RssDataProvider.isHighlightingEnabled()
				? ConstantChartColor.yellowOnBlack
				: ConstantChartColor.red250;
		setArrowPaint( colors.getColor( cc )); 
		//
		this.item = e;		
		setToolTipText( item.getTitle());
	}

	@Override
	public void draw(
		Graphics2D g2, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis, int rendererIndex, PlotRenderingInfo info) 
	{
		boolean fastPath = BaseRenderer.fastPath;
		
		PlotOrientation orientation = plot.getOrientation();
		RectangleEdge domainEdge = Plot.resolveDomainAxisLocation(plot.getDomainAxisLocation(), orientation);
		RectangleEdge rangeEdge = Plot.resolveRangeAxisLocation(plot.getRangeAxisLocation(), orientation);
		
		double j2DX = domainAxis.valueToJava2D( this.getX(), dataArea, domainEdge);
		double j2DY = rangeAxis.valueToJava2D( this.getY(), dataArea, rangeEdge);
		
		// With angle pi and tip radius 0 the tip equals the point, and the base lies ARROW_LENGTH
		// (10) pixels to its left.
		double tipX = j2DX +Math.cos( this.getAngle()) *this.getTipRadius();
		double tipY = j2DY +Math.sin( this.getAngle()) *this.getTipRadius();
		
		double baseX = tipX +Math.cos( this.getAngle()) *this.getArrowLength();
		double baseY = tipY +Math.sin( this.getAngle()) *this.getArrowLength();
		
		// The two base corners sit ARROW_WIDTH either side of the base, across the arrow. At angle
		// pi, sin(pi + pi/2) is -1, so lY = baseY - 5 and baseY2 = baseY + 5.
		double lX = baseX +Math.cos( this.getAngle() +Math.PI / 2) *this.getArrowWidth();
		double lY = baseY +Math.sin( this.getAngle() +Math.PI / 2) *this.getArrowWidth();
		
		double baseX2 = baseX -Math.cos(this.getAngle() +Math.PI / 2) *this.getArrowWidth();
		double baseY2 = baseY -Math.sin(this.getAngle() +Math.PI / 2) *this.getArrowWidth();
		
		GeneralPath arrow = new GeneralPath();
		arrow.moveTo( (float) tipX, (float) tipY);
		arrow.lineTo( (float) lX, (float) lY);
		arrow.lineTo( (float) baseX2, (float) baseY2);
		arrow.closePath();
		
		g2.setPaint( this.getArrowPaint());
		g2.fill( arrow);
		
		
		String toolTip = this.getToolTipText();
		String url = this.getURL();
		// An entity is added only when rendering info is collected and there is a tooltip, or,
		// outside fast path, a URL.
		if( info != null && (toolTip != null || !fastPath && url != null))
		{
			// The hotspot runs from tipX minus the arrow length to the tip, and from lY to baseY2:
			// 10 by 10 pixels with the default geometry.
			Rectangle2D.Double er = new Rectangle2D.Double(
				tipX -this.getArrowLength(), lY, this.getArrowLength(), baseY2-lY);

			EntityCollection entities = info.getOwner().getEntityCollection();
			if( entities != null)
				entities.add( new RssAnnotationEntity( item, er, rendererIndex, toolTip, url));
		}		
		
		if( DebugFlags.enabled) {
			BaseRenderer.fastPath = !fastPath;
		}
	}
	
	@Override
    public String getToolTipText() 
    {
		boolean fastPath = BaseRenderer.fastPath;
	    	
		// if title is error
		boolean b1 = RssDataProvider.isErrorItem( item);
		
		// content is empty or not markup
		boolean b2 = ErrorDbg.isEmpty( item.getContent());
		
		// Content that does not start with '<' counts as plain text here, the same as empty
		// content.
		if( !fastPath && !b2)
			b2 = !item.getContent().startsWith( "<");
		
		StringBuilder sb = new StringBuilder( "<html><body>");
		
		// not empty url
		String emptytt = item.getLink();
								
		if( fastPath)
		{
			if( b1)
				sb.append( "</a>");
			
			sb.append( "<br>"); 
		}
		else if( b1 || b2)
		{
			// The bold title line is written for error entries and for plain or empty content, and
			// is wrapped in a link only when the entry has one.
			if( ErrorDbg.isNotEmpty( emptytt))
			{
				sb.append( "<a href=\"");
				sb.append( Util.escape( emptytt));
				sb.append( "\">");
			}
			RssDataProvider.appendPrefix( sb, item);
			
			sb.append( "<b>");
			sb.append( Util.escape( item.getTitle()));
			sb.append( "</b>");
			
			if( ErrorDbg.isNotEmpty( emptytt)) {
				sb.append( "</a>");
			}
			
			sb.append( "<br>"); 
		}
	
		// Content is added for non-error entries that have some; markup is stripped to text and
		// plain text is escaped.
		if( !fastPath && !b1 && ErrorDbg.isNotEmpty( item.getContent()))
		{
			StringBuilder emptysb = new StringBuilder( item.getContent());
			
			// content starting with '<'
			if( emptysb.length() > 0 && emptysb.charAt( 0) == '<')
				RssDataProvider.stripHtml( emptysb);
			else
				RssDataProvider.escape( emptysb, 0, emptysb.length());
					
			sb.append( emptysb.toString());
			sb.append( "<br>");
		}

		// Outside fast path, a source-and-time footer in the theme's secondary text color follows
		// only when the title line was written; entries with markup content return without it.
		int newcolor;
		if( fastPath)
			newcolor = b1 ? 1 : 0;
		else if( b1 || b2)
			newcolor = UiTheme.getInstance().getSecondaryTextColor().getRGB();
		else
		{
			sb.append( "</body></html>");
			return sb.toString();
		}
		
		// OR-ing in 0xff000000 always gives eight hex digits, so dropping the first two leaves six
		// RGB digits; e.g. 0x808080 becomes ff808080, then 808080.
		String colorhex = Integer.toHexString( newcolor | 0xff000000);
		colorhex = colorhex.substring( 2);
		
		sb.append( "<nobr><font color=#");
		sb.append( colorhex);
		sb.append( ">");

		// source
		sb.append( item.getSource().getName());
		
		sb.append( "</font>");
		sb.append( "  - ");
		// time
		sb.append( RssDataProvider.formatTime( item.getTime()));
		
		sb.append( "</nobr>");
		
		sb.append( "</body></html>");

		return sb.toString();
    }	
}
