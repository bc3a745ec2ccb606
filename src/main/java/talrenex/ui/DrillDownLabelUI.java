/*
 * Paints a table cell's label itself when its text is one of the four one-character marks,
 * centring each glyph in the component in its foreground colour. Any other text goes to normal
 * label painting.
 */
package talrenex.ui;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Draws the drill-down marks of a table cell as tree glyphs: "+" and "-" as a small box with a
 * plus or minus (collapsed / expanded row), "|" as a vertical line and "L" as the corner of the
 * last child row. Any other text is drawn as a plain label.
 */
public class DrillDownLabelUI extends BasicLabelUI {
	/**
	 * Side length of the plus/minus box, in pixels.
	 */
	private static final int BOX = 8;

	@Override
	public void paint( Graphics g, JComponent c) {
		String text = ((JLabel) c).getText();
		if (text == null || text.length() != 1 || "+-|L".indexOf( text.charAt( 0)) < 0) {
			super.paint( g, c);
			return;
		}
		int w = c.getWidth();
		int h = c.getHeight();
		int cx = w / 2;
		int cy = h / 2;
		g.setColor( c.getForeground());
		switch (text.charAt( 0)) {
		case '+':
		case '-':
			// In a 20x16 cell the centre is (10,8), so the box starts at (6,4) and the minus bar
			// runs from x 8 to 12.
			g.drawRect( cx - BOX / 2, cy - BOX / 2, BOX, BOX);
			g.drawLine( cx - BOX / 2 + 2, cy, cx + BOX / 2 - 2, cy);
			if (text.charAt( 0) == '+') g.drawLine( cx, cy - BOX / 2 + 2, cx, cy + BOX / 2 - 2);
			break;
		case '|':
			g.drawLine( cx, 0, cx, h);
			break;
		// Only 'L' reaches this branch, because the guard lets through just the four mark
		// characters.
		default:
			g.drawLine( cx, 0, cx, cy);
			g.drawLine( cx, cy, w, cy);
			break;
		}
	}
}
