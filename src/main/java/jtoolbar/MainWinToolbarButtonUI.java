/*
 * Button UI for main-window toolbar buttons. It paints a rounded background only when the button's
 * BACKGROUND_KEY client property holds a color, and replaces the pressed look with a translucent
 * vertical gradient. installUI forces a filled content area on a non-opaque, non-focusable button.
 * The three borders share 10-pixel side padding and differ only in vertical padding.
 */
package jtoolbar;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.border.Border;

import jclient.MainWindow;

import veldaren.PlainButton;
import veldaren.SelectableButton;
import veldaren.plaf.JtsRoundedButtonUI;
import veldaren.plaf.UiTheme;

import jutils.ArrayUtils;

import obtator.veldaren.plaf.PaintUtils;
import obtator.jutils.ColorUtils;

public class MainWinToolbarButtonUI extends JtsRoundedButtonUI {
	public final static String BACKGROUND_KEY = "CUSTOM_BACKGROUND_KEY";

	@Override
	protected void paintBackground(AbstractButton b, Graphics2D g, Color color) {
		Color backgroundColor;
		// Without the client property nothing is painted, so the parent shows through the
		// non-opaque button.
		if ((backgroundColor = (Color) b.getClientProperty(BACKGROUND_KEY)) == null){
			return;
		}
	    g.setColor(backgroundColor); 
	    PaintUtils.fillRounded(g, 0, 0, b.getWidth(), b.getHeight());
	}
	
	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		AbstractButton b = (AbstractButton) c;
		b.setContentAreaFilled(true);
		c.setOpaque(false);  
		c.setFocusable(false);
	}
	
	@Override
	protected void paintButtonPressed(Graphics g, AbstractButton b) {
		// paints a gradient in place of the default pressed background
        boolean draw;
		Window window = ArrayUtils.getWindow(b);
        
		// The toolbar's pressed-gradient setting is consulted only for custom-background buttons
		// inside a MainWindow. Every other case depends only on whether the content area is
		// filled.
		if (drawCustomBackground(b)) {
            if (window instanceof MainWindow) {
                draw = ((MainWindow) window).getMainToolbar().getSettings().isPressedGradientShown() && b.isContentAreaFilled();
            } else {
                draw = b.isContentAreaFilled();
            }
        } else {
            draw = b.isContentAreaFilled();
        }

		if (!draw || b instanceof SelectableButton || b instanceof PlainButton) {
			return;
		}

		Color upper = b.getBackground();
		Color lower = upper;
		// Theme colors are darkened with shade and other colors with ColorUtils.scale. In both
		// branches the lower color is derived from the already adjusted upper color.
		boolean isJTS = isJtsColor(upper);
		if (isJTS) {
			upper = shade(upper, 0.9f);
			lower = shade(upper, 0.7f);
		}
		else {
			upper = ColorUtils.scale(upper, 0.9f);
			lower = ColorUtils.scale(upper, 0.5f);
		}
		
		int w = b.getWidth();
		int h = b.getHeight();
		// Both ends use alpha 135 of 255, so the gradient runs from the top row to the bottom row
		// over whatever lies beneath. The fill is inset by one pixel on each side.
		Paint pPaint = new GradientPaint(
				0, 0, ColorUtils.withAlpha(upper, 135),
				0, h - 1, ColorUtils.withAlpha(lower, 135));
		((Graphics2D)g).setPaint(pPaint);
		PaintUtils.fillRounded(g, 1, 1, w-2, h-2);
	
		boolean isDefaultButton = false;
		if (b instanceof JButton)
			isDefaultButton = ((JButton)b).isDefaultButton();
				
		if (isDefaultButton) {
			g.setColor(UiTheme.getInstance().getDefaultButtonColor());
			BasicStroke pen = new BasicStroke(3);
                    ((Graphics2D)g).setStroke(pen);
			PaintUtils.drawRounded(g, 1, 1,  w-2, h-2);		
		}
    }	
	
	public static final Border LARGE_BORDER = BorderFactory.createEmptyBorder(4, 10, 4, 10);
	public static final Border MEDIUM_BORDER = BorderFactory.createEmptyBorder(3, 10, 3, 10);
	public static final Border SMALL_BORDER = BorderFactory.createEmptyBorder(0, 10, 0, 10);
}
