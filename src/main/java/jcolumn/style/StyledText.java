/*
 * Holds a cell's text together with its DecorationStyle. getText, text, getSuffix and toString all
 * return the same text, and toHtml lets the style render that text as HTML for a component.
 */
package jcolumn.style;

import java.awt.Component;

/**
 * A piece of cell text with its decoration.
 */
public class StyledText implements Style {
    private final String m_text;
    private final DecorationStyle m_style;

    public StyledText(String text, DecorationStyle style) {
        m_text = text;
        m_style = style;
    }

    public String getText() {
        return m_text;
    }

    /** The text as the part of a symbol it marks. */
    @Override
    public String getSuffix() {
        return m_text;
    }

    public String text() {
        return m_text;
    }

    @Override
    public DecorationStyle getDecorationStyle() {
        return m_style;
    }

    /** The text as HTML for a label of the component. */
    public String toHtml(Component component) {
        // The style renders the text, so a null style passed to the constructor fails here with a
        // NullPointerException.
        return m_style.htmlNotation(component, m_text);
    }

    @Override
    public String toString() {
        return m_text;
    }
}
