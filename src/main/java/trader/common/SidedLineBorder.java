/*
 * Swing border that draws solid lines of one colour on any chosen mix of sides, each line
 * thickened inwards and optionally shortened at both ends. The insets it reports match the drawn
 * thickness on exactly the chosen sides.
 */
package trader.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public class SidedLineBorder extends AbstractBorder {

	/**
	 * Side flags are bits, combined with OR, e.g. TOP | BOTTOM = 5.
	 */
	public static final int TOP = 1;
	public static final int LEFT = 2;
	public static final int BOTTOM = 4;
	public static final int RIGHT = 8;

	private final int sides;
	private final int thickness;
	private final Color color;
	/**
	 * Gaps shorten every drawn line: startGap at its top or left end, endGap at its bottom or
	 * right end.
	 */
	private int startGap = 0;
	private int endGap = 0;

	public void setStartGap(int startGap) {
		this.startGap = startGap;
	}

	public void setEndGap(int endGap) {
		this.endGap = endGap;
	}

	public SidedLineBorder(int sides, Color col) {
		this(sides, col, 1);
	}

	public SidedLineBorder(int sides, Color col, int t) {
		this.sides = sides;
		color = col;
		thickness = t;
	}

	private boolean hasSide(int side) {
		return (sides & (side)) != 0;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color oldColor = g.getColor();
		g.setColor(color);
		// Each pass draws one-pixel lines inset by i on the chosen sides. Example: LEFT | RIGHT,
		// thickness 2, width 10: pass 0 draws at x and x + 9, pass 1 at x + 1 and x + 8.
		for (int i = 0; i < thickness; i++) {
			int top = hasSide(TOP) ? i : 0;
			int left = hasSide(LEFT) ? i : 0;
			int bottom = hasSide(BOTTOM) ? i : 0;
			int right = hasSide(RIGHT) ? i : 0;
			int x1 = x + left;
			int y1 = y + top;
			// Unchosen sides keep an inset of 0, so lines on the other sides run to the full edge.
			int x2 = x1 + width - left - right - 1;
			int y2 = y1 + height - top - bottom - 1;
			if (hasSide(TOP)) {
				g.drawLine(x1 + startGap, y1, x2 - endGap, y1);
			}
			if (hasSide(LEFT)) {
				g.drawLine(x1, y1 + startGap, x1, y2 - endGap);
			}
			if (hasSide(BOTTOM)) {
				g.drawLine(x1 + startGap, y2, x2 - endGap, y2);
			}
			if (hasSide(RIGHT)) {
				g.drawLine(x2, y1 + startGap, x2, y2 - endGap);
			}
		}
		// Restores the caller's colour so later painting with the same Graphics is not tinted.
		g.setColor(oldColor);
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return new Insets(hasSide(TOP) ? thickness : 0, hasSide(LEFT) ? thickness : 0, hasSide(BOTTOM) ? thickness : 0,
				hasSide(RIGHT) ? thickness : 0);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets ins) {
		ins.top = hasSide(TOP) ? thickness : 0;
		ins.left = hasSide(LEFT) ? thickness : 0;
		ins.bottom = hasSide(BOTTOM) ? thickness : 0;
		ins.right = hasSide(RIGHT) ? thickness : 0;
		return ins;
	}

	@Override
	public boolean isBorderOpaque() {
		// Only lines are drawn, leaving the rest of the border area unpainted.
		return false;
	}
}
