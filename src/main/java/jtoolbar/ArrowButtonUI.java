/*
 * Paints a toolbar button's icon area as an arrow of a set size. The arrow uses a fixed color, or,
 * when none is set, a theme color adjusted against the background behind the button. paintIcon
 * reads both fields on every paint, so the setters take effect on the next repaint.
 */
package jtoolbar;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;

import veldaren.plaf.PositionHelper;
import veldaren.plaf.UiTheme;

import obtator.jutils.ColorUtils;

/**
 * UI delegate that paints a small arrow onto the button.
 */
public class ArrowButtonUI extends MainWinToolbarButtonUI {
	private Color m_color;
	private Dimension m_arrowSize;
	
	public void setColor(Color color) {
		m_color = color;
	}
	
	public void setArrowSize(Dimension sz) {
		m_arrowSize = sz;
	}
	
	public ArrowButtonUI() {
		this(null);
	}

    public ArrowButtonUI (Color color) {
    	// Arrows default to 10 by 8 pixels. A null color is allowed and means the color is
    	// recomputed on every paint.
    	m_arrowSize = new Dimension(10, 8);
    	m_color = color;
    }
    
	@Override
	protected void paintIcon(Graphics g, JComponent c, Rectangle r) {
    	Color color = m_color;
    	if (color == null) {
    		color = computeDefaultColor(c);
    	}
		PositionHelper.paintArrow(g, c, r, color, m_arrowSize, 0);	
	}
	
	private static Color computeDefaultColor(JComponent c) {
		Color color = UiTheme.getInstance().getArrowColor();
		
    	Container check = c;
    	Color parentColor = c.getBackground();
    	if (c instanceof JButton) {
    		JButton jb = (JButton) c;
    		if (jb.isContentAreaFilled() && jb.isOpaque()) {
    			// nothing needed
    		} else {
    			// compare against the parent's background, or the grandparent's
    			// when the parent is not opaque
        		Container parent = c.getParent();
        		if (parent != null) {
        			parentColor = parent.getBackground();
        			check = parent;
        			if (!check.isOpaque()) {
        				parent = parent.getParent();
        				if (parent != null) {
        					check = parent;
        					parentColor = parent.getBackground();
        				}
        			}
				}
    		}
    	}

		// When the chosen background is too close to the theme arrow color, the contrasting color
		// is used so the arrow stays visible.
		if (ColorUtils.isTooClose(color, parentColor)) {
			color = ColorUtils.contrast(color);
		}
		
		return color;
	}
	
}
