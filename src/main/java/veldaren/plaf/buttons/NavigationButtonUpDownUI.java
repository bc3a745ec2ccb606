/*
 * Paints forward and backward NavigationButtons over the JtsRoundedButtonUI base. After the base
 * paint it picks a gradient or track color and fills an upper half-disc on orientation 3, shows a
 * one-paint pressed highlight, draws an optional chevron animation at m_alpha opacity, and draws
 * the direction symbol last. Orientation comes from OrientedButton: 1 for forward, 3 for backward,
 * 0 for anything else. The Forward and Backward button classes each share one static instance, so
 * values set through the setters apply to every button of that class on its next paint. Most
 * branches test the static NavigationDirection.activeState for 0.
 */
package veldaren.plaf.buttons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import veldaren.plaf.JtsRoundedButtonUI;
import veldaren.plaf.OrientedButton;
import veldaren.plaf.UiTheme;

import jutils.ArrayUtils;

import obtator.veldaren.plaf.PaintUtils;

/**
 * NavigationButtonUpDownUI is the UI for the forward and backward {@link NavigationButton}s.
 */
public class NavigationButtonUpDownUI extends JtsRoundedButtonUI
{
    private final static Color accentColor = new Color(112,146,190);
    /**
     * Two darker() steps from the accent; under state 0, paintAnimation darkens it once more for a
     * pressed button.
     */
    private final static Color pressedColor = accentColor.darker().darker();
    /**
     * Returned by getArcRatio, so the rounded shape uses 1 - 0.125 = 0.875.
     */
    private final static float alphaRatio = 1-.125f;
    
    private boolean m_animating;
    /**
     * Each step moves the chevron 3 pixels, wrapping at the button width.
     */
    private int m_step;
    /**
     * Opacity of the animation layer. AlphaComposite.getInstance throws IllegalArgumentException
     * outside 0 to 1, and the default 0 leaves the chevron invisible until set.
     */
    private float m_alpha;
    /**
     * Read only under state 0, where it picks the backward chevron instead of the forward one.
     */
    private boolean m_backward;

	@Override
	protected float getArcRatio() {
		return alphaRatio;
	}

	/**
	 * @return the animating
	 */
	public boolean isAnimating() {
		return m_animating;
	}

	/**
	 * @param step the animating step to set
	 */
	public void setStep(int step) {
		this.m_step = step;
	}

	/**
	 * @param animating the animating to set
	 */
	public void setAnimating(boolean animating) {
		this.m_animating = animating;
	}

	/**
	 * @param alpha to set
	 */
	public void setAlpha(float alpha) {
		this.m_alpha = alpha;
	}

	/**
	 * @param backward the backward to set
	 */
	public void setBackward(boolean backward) {
		this.m_backward = backward;
	}

	/** 
	 * Color of the symbol when the button is disabled.
	 */
	protected Color getFocusColor() {
		return UiTheme.getInstance().getFocusColor();
	}


	/** 
	 * Fill color of a disabled button.
	 */
	protected Color getTrackColor() {
	return UiTheme.getInstance().getTrackColor();
	}

	/** 
	 * {@inheritDoc}.
	 */
	@Override
	protected Color getBorderColor(final AbstractButton button)
	{
	    return borderColor;
	}


    private static final Color borderColor = PaintUtils.BUTTON_COLOR.darker().darker();
    private static final Color fillColor = PaintUtils.HIGHLIGHT_COLOR;
    
	/** 
	 * {@inheritDoc}.
	 */
	@Override
	protected Color getFillColor(final AbstractButton button){
	    return fillColor;
	}
	
	/**
	 * Returns the width of the component.
	 * @param c the component whose width is to be retrieved
	 */
	@Override
    protected int getComponentWidth(final Component c) 
	{
		final int result = (int) c.getSize().getWidth();
		return result;
	}

	/**
	 * Selects the background color of the component.
	 * @param c component to use
	 */
	@Override
	protected Color getComponentBackground(final JComponent c)
	{
        return c.getBackground();
	}

	
	
    /** 
    * {@inheritDoc}.
     */
	@Override
	protected void paintButtonPressed(final Graphics g, final AbstractButton b)
	{
		// A disabled button never shows the pressed look, even when paint finds it highlighted.
		if (b.isEnabled())
		{
		    super.paintButtonPressed(g, b);
		}
    }
	
	@Override
	public void paint(final Graphics g, final JComponent c) 	
    {
		// Read once so every branch of this paint sees the same value of the shared static.
		final int activeState = NavigationDirection.activeState;
		super.paint(g, c);
				
		final Graphics2D g2 = (Graphics2D) g;
        // The caller's antialias hint is put back in the outer finally.
        final Object antiAlias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        try
        {                       
            // Equal ends give a flat color; only a backward button under state 0 gets its border
            // color as the start.
            Color gradientBegin = PaintUtils.GRADIENT_COLOR;
            Color gradientEnd = PaintUtils.GRADIENT_COLOR;

            final int orientation = getButtonOrientation(c);
            // Under a non-zero state any oriented button is painted as enabled; under state 0 the
            // component's own flag decides.
            boolean enabled = orientation != 0;
            if (activeState == 0)
            {
                switch (orientation) {
                    case 3:
                        gradientBegin = getBorderColor((AbstractButton) c);
                        break;
                    default:
                        break;
                }
                enabled = c.isEnabled();
            }

            /*
             * Paint the default background
             */
            if (enabled)
            {
	            // Cyclic vertical gradient from the top centre to y = width / 2, so a
	            // 20-pixel-wide button cycles every 10 pixels.
	            g2.setPaint(new GradientPaint(c.getWidth()/2,0,gradientBegin,
	                    c.getWidth()/2,(c.getWidth() / 2),gradientEnd,true));
	            if (activeState != 0){
	            	// setColor replaces the paint, so under a non-zero state the gradient just set
	            	// is not used.
	            	g2.setColor(getTrackColor());
	            }
            } else 
            {
                g2.setColor(getTrackColor());
            }            	
            
            
            final Rectangle clip = g2.getClipBounds();
            
            switch (orientation)
            {
                case 3:
                final Shape savedClip = g2.getClip();
                try
                {
                	// The clip keeps the top half of a width-sized square, so fillOval leaves an
                	// upper half-disc; width 20 keeps rows 0 to 9.
                	g2.setClip(clip.intersection(new Rectangle(0, 0, c.getWidth(),
                            c.getWidth()/2)));
                    g2.fillOval(0, 0, c.getWidth(), c.getWidth());
                }
                finally
                {
                    g2.setClip(savedClip);
                }
                break;
                default:
                    break;
            }
            NavigationButton b = (NavigationButton) c;
            
            // The highlight lasts one paint: it is shown once as pressed under state 0 and dropped
            // unseen otherwise.
            if (activeState == 0){
				 if (b.isHighlighted())
	             {
	                 paintButtonPressed(g2, b);
	                 b.setHighlighted(false);
	             }          
            } else {
               b.setHighlighted(false);
            }
            
           
            // The alpha composite covers only the animation; restoring it keeps the symbol drawn
            // next at full opacity.
            final Composite savedComposite = g2.getComposite();
	        try
	        {
	        	AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.m_alpha);
	        	g2.setComposite(ac);
	            paintAnimation(c, g2, orientation);
	        } finally 
	        {
	        	g2.setComposite(savedComposite);
	        }
           
            // Paint the direction symbol on top
            paintOverlay(c, g2, orientation, clip);
        } finally
        {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antiAlias);
        }
    }
	
	
	/**
	 * Does nothing unless animating. Under state 0, a pressed model only darkens the color and
	 * m_backward picks exactly one chevron. Under other states the pressed model decides, and a
	 * pressed button gets the backward chevron followed by the forward one.
	 */
	private void paintAnimation(final JComponent c, final Graphics2D g2, final int orientation)
	{
		final int activeState = NavigationDirection.activeState;
		if (!this.m_animating) {
			return;
		}
				
		Color pc = pressedColor;
		final NavigationButton b = (NavigationButton) c;
		boolean pressed = b.getModel().isPressed();
		if (activeState == 0)
		{
			if(pressed)
			{
				pc = pc.darker();
			}
			// from here on the flag selects the backward animation
			pressed = this.m_backward;
		}
		if (pressed)
		{
			paintBackwardAnimation(b, g2, pc, accentColor,
                     pc, this.m_step);
			if (activeState == 0)
			{
				return;
			}
		}
		 
		paintForwardAnimation(b, g2, pc, accentColor, 
			 pc,
             this.m_step);			
	}

	/**
	 * Direction of the button: its own orientation when it is an OrientedButton, otherwise 0.
	 */
	private int getButtonOrientation(final JComponent c) {
		return c instanceof OrientedButton ? ((OrientedButton) c).getOrientation() : 0;
	}

	/**
	 * A chevron pointing right, moved 3 pixels right per step and wrapping at the button's edge:
	 * filled in fill, outlined in edge, with an accent line along its middle.
	 */
	private void paintForwardAnimation(final NavigationButton b, final Graphics2D g2, final Color fill,
			final Color accent, final Color edge, final int step) {
		// Step 10 on a 20-pixel button gives x = 30 % 20 = 10; Math.max keeps the modulus nonzero
		// while the width is still 0.
		paintChevron(b, g2, fill, accent, edge, (step * 3) % Math.max(1, b.getWidth()), true);
	}

	/**
	 * The chevron of paintForwardAnimation mirrored, moving left.
	 */
	private void paintBackwardAnimation(final NavigationButton b, final Graphics2D g2, final Color fill,
			final Color accent, final Color edge, final int step) {
		int w = Math.max(1, b.getWidth());
		// Mirrors the forward offset from the right edge: width 20 and step 10 give x = 20 - 1 -
		// 10 = 9.
		paintChevron(b, g2, fill, accent, edge, w - 1 - (step * 3) % w, false);
	}

	/**
	 * Draws a triangle with its base at x, pointing right when forward and left otherwise. Height
	 * 30 gives the points (x,7), (x+10,15) and (x,23). The fill comes first so the outline and
	 * accent line stay on top.
	 */
	private void paintChevron(final NavigationButton b, final Graphics2D g2, final Color fill,
			final Color accent, final Color edge, final int x, final boolean forward) {
		int h = b.getHeight();
		int d = forward ? h / 3 : -h / 3;
		java.awt.Polygon chevron = new java.awt.Polygon();
		chevron.addPoint(x, h / 4);
		chevron.addPoint(x + d, h / 2);
		chevron.addPoint(x, h - h / 4);
		g2.setColor(fill);
		g2.fillPolygon(chevron);
		g2.setColor(edge);
		g2.drawPolygon(chevron);
		g2.setColor(accent);
		g2.drawLine(x, h / 2, x + d, h / 2);
	}

	private void paintOverlay(final JComponent c, final Graphics2D g2, final int orientation, final Rectangle clip)
	{
		final int activeState = NavigationDirection.activeState;
        final Object antiAlias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        try
        {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setClip(clip);
            g2.setColor(c.isEnabled() ? Color.WHITE : getFocusColor());
              
            int symbol = orientation;
            // A non-oriented button under state 0 takes its symbol from its direction, but only
            // when isRotated is true, which NavigationButton itself never returns.
            if (activeState == 0 && symbol == 0)
            {
                if (c instanceof NavigationButton)
                {
                    final NavigationButton f = (NavigationButton) c;
                    if (f.isRotated())
                    {
                        // a rotated button shows the symbol of its direction
                        switch (f.getDirection())
                        {
                            // BACKWARD maps to symbol 1 and FORWARD to 3, the reverse of the
                            // orientations the Forward and Backward buttons report.
                            case BACKWARD:
                                symbol = 1;
                                break;
                            case FORWARD:
                                symbol = 3;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            switch (symbol)
            {
                case 1:
                	PaintUtils.paintForwardSymbol(g2, c.getWidth(), c.getHeight());
                	// Under state 0, symbol 1 draws only the forward symbol; under any other state
                	// it falls through and the backward symbol is drawn over it.
                	if (activeState == 0)
                	{
                		break;
                	}
                	// fall through
                case 3:
                    PaintUtils.paintBackwardSymbol(g2, c.getWidth(), c.getHeight());
                    break;
                default:
                    break;
            }
        } finally
        {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antiAlias);
        }
    }

	@Override
	protected void paintText(Graphics g, AbstractButton b, Rectangle textRect, String text)
    {
		final int activeState = NavigationDirection.activeState;
        // Starts at plain text (2). Only under state 0, with text accepted by
        // ArrayUtils.isNotEmpty, does the button's alignment replace it.
        int orientation = 2;
        if (activeState == 0 && b instanceof NavigationButton)
        {
            
            if (ArrayUtils.isNotEmpty(b.getText()))
            {
                final NavigationButton ft = (NavigationButton) b;
				orientation = ft.getTextAlignment();
            }
        }

        if (activeState == 0 && orientation == 5)
        {
            final String string = b.getText();
            // These are coordinates in the rotated space: after the quarter turn, (7, -4) lands at
            // device (4, 7), so the text runs down the left edge.
            textRect.x = 7;
            textRect.y = -4;
            final double rotate = Math.PI / 2;
            final Graphics2D g2d = (Graphics2D) g;
            g2d.rotate(rotate);
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            
            if (b.getModel().isEnabled())
            {
                g.setColor(b.getForeground());
                g2d.drawString(string, textRect.x, textRect.y);                                
            }else            
            {
                // Disabled text is embossed: a brighter copy, then a darker copy shifted one pixel
                // in rotated space.
                g.setColor(b.getBackground().brighter());
                g2d.drawString(string, textRect.x, textRect.y);                                                   
                g.setColor(b.getBackground().darker());
                g2d.drawString(string, textRect.x - 1, textRect.y + 1);
            }

            // Undoes the rotation for later painting; the antialias hint is set to default, not to
            // its earlier value.
            g2d.rotate(-rotate);
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                    RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        }
        else if (activeState == 0 && orientation == 2)
        {
            super.paintText(g, b, textRect, text);
        }
        else
        {
            // Reached on every text paint under a non-zero state, since both other branches need
            // state 0, and for any alignment other than 2 or 5.
            ArrayUtils.reportError("Unexpected text orientation:"
                + orientation);
        }
    }
	    
}
