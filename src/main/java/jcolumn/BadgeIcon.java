/*
 * Paints a small badge: an optional rounded label box with the BADGE text over a vertical
 * gradient, followed by a diamond whose fill, outline and color order come from a ColorScheme.
 * paintIcon measures the usable height from the component's insets and lets paintText draw the
 * label and record its width. It then places the diamond relative to that width. The width field
 * is mutable state shared by both steps and reported by getIconWidth, so it reflects the last
 * paint and is 0 before the first one. The style setters forward to the ColorScheme, which may be
 * an object supplied by the caller.
 */
package jcolumn;

import feature.font.FontType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;
import javax.swing.JComponent;

import qmor.ShapePainter;

import trader.common.FontUtils;
import trader.common.tag.LabelKeys;
import trader.extendedentry.attached.FontProvider;

import obtator.jutils.ColorUtils;
import obtator.jutils.DebugFlags;

public class BadgeIcon implements Icon
{
    /**
     * Label text drawn in the badge, resolved once when the class loads.
     */
    public static final String label = LabelKeys.BADGE.getText();
	
    /**
     * 4 pixels of horizontal padding on each side of the label; top and bottom padding are 0, so
     * the box height is just the text height.
     */
    public static final Insets padding = new Insets( 0, 4, 0, 4);
	
	/**
	 * Fixed height reported to Swing; painting uses the component's real height instead, which may
	 * differ.
	 */
	public static final int HEIGHT = 10;
	
	private final static int BORDER_WIDTH = 1;
	
    /** Offset from the right edge of the text badge to start painting the shape */
    public static final int ICON_SPACING = 7;
	
	private final static int CORNER_RADIUS = 5;
	
    /**
     * Set during painting, first by paintText and then overwritten with the diamond size; 0 until
     * the first paint.
     */
    private int width;
    
    /**
     * Either created by the flat constructor or supplied by the caller; the setters mutate this
     * object, so a supplied scheme changes for every holder of it.
     */
    private final ColorScheme style;
    
    private FontType fontType = FontType.ORDER_ENTRY;

    @Override
    public int getIconWidth()
    {
        return width;
    }

    @Override
    public int getIconHeight()
    {
        return HEIGHT;
    }
    
    public void setShadowed( boolean shadowed )
    {
        this.style.setShadowed( shadowed );
    }
    
    public void setRaised( boolean isRaised )
    {
        this.style.setRaised( isRaised );
    }
    
    public void setHighlighted( boolean isHighlighted )
    {
        this.style.setHighlighted( isHighlighted );
    }
    
    public void setFlat( boolean flat )
    {
        this.style.setFlat( flat );
    }
    
    public void setFontType( FontType fontType )
    {
        this.fontType = fontType;
    }
    
    public BadgeIcon(boolean flat)
    {
    	this.style = new ColorScheme();
        this.setFlat( flat );
    }
    
    public BadgeIcon(ColorScheme style)
    {
    	this.style = style;
    }
    
    @Override
    public void paintIcon( Component c, Graphics g, int x, int y )
    {
        Graphics2D g2 = ((Graphics2D) g);
        JComponent jc = (JComponent) c;
        // Saved so the paint, color and antialias hint can be restored once drawing is done.
        Paint op = g2.getPaint();
        Color oc = g2.getColor();
        Object opa = g2.getRenderingHint( RenderingHints.KEY_ANTIALIASING );
        
        Insets i = jc.getInsets();
        
        // Height inside the insets minus one border pixel top and bottom, forced odd so the shape
        // has a center row; e.g. height 20 with insets 2 and 2 gives 20 - 4 - 2 = 14, bumped to
        // 15.
        int l = c.getHeight() - i.top - i.bottom;
        l = l - 2*BORDER_WIDTH;
        int b = l % 2; // b == 1 => l is odd
        // l is made odd in order to get the space symmetric
        if ( b == 0 )
        	l = l+1;
        
        // Top of the drawing area, one border pixel below the top inset.
        int t = i.top+BORDER_WIDTH;
        if ( style.showsText() )
        {
            paintText( x, t, g2, l );
        }
        
        // The diamond ignores insets: its size is the full height minus 3, again forced odd, so 20
        // gives 17 and 21 gives 18 and then 19.
        l = c.getHeight() - 3; // height - twice margins (3=2+1)
        b = l % 2;
        // l is made odd in order to get the space symmetric
        if ( b == 0 )
        	l = l+1;
        
        
        // then diamond
        if( style.isDiamond() )
        {
            // With text shown, the diamond starts ICON_SPACING pixels left of the width paintText
            // just stored; without text it starts at x.
            x = style.showsText() ? x+width-ICON_SPACING : x; 

            // Reversed swaps the light and dark colors and honours the outline flag; the normal
            // diamond is never outlined.
            if ( style.isReversed() )
            {
                ShapePainter.fillDiamond( g2, style.getDarkColor(), style.getLightColor(), style.isOutlined(), x, t+1, l, l );
            }
            else
            {
                ShapePainter.fillDiamond( g2, style.getLightColor(), style.getDarkColor(), false, x, t+1, l, l );
            }
        }
        else if ( style.showsShape() )
        {
        	// Shapes that show are drawn as outlined diamonds; an outlined reversed style uses a
        	// brightened light color.
        	if ( style.isOutlined() && style.isReversed() )
        	{
                ShapePainter.drawDiamond( g2, style.getDarkColor(), style.getLightColor().brighter(), 
            	    style.hasBorder(), x+width-ICON_SPACING, t+1, l, l );
        	}
        	else
        	{
                ShapePainter.drawDiamond( g2, style.getDarkColor(), style.getLightColor(), 
            	    	style.hasBorder(), x+width-ICON_SPACING, t+1, l, l );        			
        	}
        }
        else
        {
        	// Otherwise a filled diamond is painted at the same spot, with the same brightened
        	// color for outlined reversed styles.
        	if ( style.isOutlined() && style.isReversed() )
        	{
                ShapePainter.fillDiamond( g2, style.getDarkColor(), style.getLightColor().brighter(), 
            	    style.hasBorder(), x+width-ICON_SPACING, t+1, l, l );
        	}
        	else
        	{
                ShapePainter.fillDiamond( g2, style.getDarkColor(), style.getLightColor(), 
            	    	style.hasBorder(), x+width-ICON_SPACING, t+1, l, l );        			
        	}
        }
        // Replaces the label-based width with the diamond size, so after any paint getIconWidth
        // returns the shape size.
        this.width = l;
        
        g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, opa );
        g2.setColor( oc );
        g2.setPaint( op );
        // When debug flags are on, each paint flips the static Column.toggleFlag.
        if ( DebugFlags.enabled)
        {
        	Column.toggleFlag = !Column.toggleFlag;
        }
		
    }
    
    
    private void paintText( int x, int y, Graphics2D g2, int h )
    {
        // Bold variant of the font for fontType, resized through FontUtils.deriveSize.
        g2.setFont( FontUtils.deriveSize( FontProvider.getFont( fontType ).deriveFont( Font.BOLD ), -2 ) );
        
        FontMetrics m = g2.getFontMetrics();
        
        x += padding.left;
        // Centers the ascent within h, then raises it 2 pixels; e.g. y = 3, h = 15 and ascent 9
        // give 3 + 3 - 2 = 4.
        int textY = y + ( h - m.getAscent() )/2 - 2;

        Rectangle2D bounds = m.getStringBounds( label, g2 );
        
        g2.setPaintMode();
        g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
        g2.setColor( style.getBorderColor() );
        
        // x position must be adjusted to fill background
        int xx = x - padding.left;
        // Box width is the text width plus both paddings plus 7 pixels, rounded up; a 30.2 pixel
        // label gives ceil(45.2) = 46.
        int xxx = (int) Math.ceil( bounds.getWidth() + padding.left + padding.right + 7 ); 
        
        // The same rectangle is filled twice: black first, then the gradient drawn over it.
        g2.setPaint( Color.BLACK );
        paintBackground( g2, xx, textY, xxx, bounds );
        
        Paint bgrPaint = null;
        if ( style.isReversed() )
        {
            // Vertical gradient from y to y + h/2 at the box's middle; the reversed top color is
            // white when outlined, else the scheme's top color blended with dark gray.
            bgrPaint = new GradientPaint(
                    x+xxx/2, y, 
                    style.isOutlined() ? Color.WHITE : ColorUtils.blend( style.getGradientTopColor(), Color.darkGray ),
                    x+xxx/2, y+h/2, // a few pixels lower 
                    style.getGradientBottomColor());
        }
        else
        {
            bgrPaint = new GradientPaint(
                    x+xxx/2, y, 
                    style.getLightColor(),
                    x+xxx/2, y+h/2, // a few pixels lower 
                    style.getDarkColor() );
        }
        
        g2.setPaint( bgrPaint );
        paintBackground( g2, xx, textY, xxx, bounds );
        
        g2.setColor( java.awt.Color.LIGHT_GRAY );
        
        // The baseline is textY plus the ascent, so the top of the text lines up with textY.
        g2.drawString( label, x, textY+m.getAscent() );
        
        // Right edge of the box minus 3 in paint coordinates, so it includes x: with x = 0 and a
        // 46 pixel box this is 43.
        this.width = xx + xxx - 3;
    }

    private void paintBackground( Graphics2D g2, int x, int y, int w, Rectangle2D bounds )
    {
        // Rounded box one border pixel below y, as tall as the text rounded up since vertical
        // padding is 0, with corner radius 5.
        g2.fillRoundRect(
                x, y-padding.top+BORDER_WIDTH,
                w,
                (int)Math.ceil( bounds.getHeight() + padding.top + padding.bottom ),
                    CORNER_RADIUS, CORNER_RADIUS );    	
    }
}
