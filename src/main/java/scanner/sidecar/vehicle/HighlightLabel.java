/*
 * Label that paints a colored rectangle behind the first case-insensitive match of its painter's
 * text, then paints the label normally on top.
 */
package scanner.sidecar.vehicle;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;

public class HighlightLabel extends JLabel {
    /**
     * Every label starts with this shared painter, built with null text; isEmpty on the painter
     * decides whether any highlight is drawn.
     */
    private static TextSpec DEFAULT_PAINTER = new TextSpec(null);

    private TextSpec painter = DEFAULT_PAINTER;

    public HighlightLabel() {
        super();
    }

    public HighlightLabel(String text) {
        super(text);
    }

    public void setPainter(TextSpec painter) {
        this.painter = painter;
    }

    @Override
    protected void paintComponent(Graphics g) {

        if (!painter.isEmpty()) {
            String painterText = TextSpec.textOf(painter);
            int begin = getText().toLowerCase().indexOf(painterText.toLowerCase());

            if (begin >= 0) {
                FontMetrics fontMetrics = getFontMetrics(getFont());
                // The x start is the painter's size offset plus the width of the text before the
                // match; for example, a match at index 3 adds the width of the first three
                // characters.
                int start = TextSpec.sizeOf(painter);

                if (begin > 0) {
                    start += fontMetrics.stringWidth(getText().substring(0, begin));
                }

                int stringWidth = fontMetrics
                    .stringWidth(getText().substring(begin, begin + painterText.length()));
                Color c = g.getColor();
                g.setColor(TextSpec.colorOf(painter));
                g.fillRect(start, 0, stringWidth, getSize().height);
                g.setColor(c);
            }
        }
        // Painting the parent after the fill keeps the text above the highlight.
        paintSuper(g);
    }

    private void paintSuper(Graphics g) {
        super.paintComponent(g);
    }
}
