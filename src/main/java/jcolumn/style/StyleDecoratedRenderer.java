/*
 * Every text set on the renderer passes through fit, which cuts it to the current column width in
 * the renderer's font, so the width must be set before the cell's text. The static
 * getTextContractDesc gives the plain description with the exchange.
 */
package jcolumn.style;

import java.awt.FontMetrics;

import jclient.Contract2;

import jtable.basic.TextRenderer;

/**
 * A text cell renderer that fits its text into the column's width: a longer text is cut and ends
 * with "...". The width is set for each cell; Integer.MAX_VALUE shows the whole text.
 */
public class StyleDecoratedRenderer extends TextRenderer {
    private static final long serialVersionUID = 1L;
    private static final String ELLIPSIS = "...";

    private int m_columnWidth = Integer.MAX_VALUE;

    /** The contract's description with its exchange, as plain text. */
    public static String getTextContractDesc(Contract2 contract) {
        return ContractFormatter.format(contract, null, true);
    }

    /** Sets the width, in pixels, the text is fitted into. */
    public void columnWidth(int width) {
        m_columnWidth = width;
    }

    public int getColumnWidth() {
        return m_columnWidth;
    }

    @Override
    public void setText(String text) {
        super.setText(fit(text));
    }

    private String fit(String text) {
        // Without a font no width can be measured, so the text stays whole.
        if (text == null || m_columnWidth == Integer.MAX_VALUE || getFont() == null) {
            return text;
        }
        FontMetrics metrics = getFontMetrics(getFont());
        if (metrics.stringWidth(text) <= m_columnWidth) {
            return text;
        }
        int end = text.length();
        // Drops one character at a time until the text plus "..." fits; if even "..." is too wide,
        // end reaches 0 and only "..." is shown.
        while (end > 0 && metrics.stringWidth(text.substring(0, end) + ELLIPSIS) > m_columnWidth) {
            end--;
        }
        return text.substring(0, end) + ELLIPSIS;
    }
}
