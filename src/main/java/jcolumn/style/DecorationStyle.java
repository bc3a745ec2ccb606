/*
 * Each constant holds an opening and closing HTML tag pair. htmlNotation escapes the text and
 * wraps it in them, and styleNotation wraps the text in a StyledText that carries the constant.
 * NORMAL has empty tags, so its HTML is the escaped text alone.
 */
package jcolumn.style;

import java.awt.Component;

/**
 * How a piece of cell text is decorated: plain, bold, two points smaller, smaller in dark blue, or
 * two points smaller and light.
 */
public enum DecorationStyle {
    NORMAL("", ""),
    Bold("<b>", "</b>"),
    LowerCase("<font size=-1>", "</font>"),
    ReverseBlue("<font size=-1 color=#0000b2>", "</font>"),
    FONT_M2_LIGHT("<font size=-1 color=#808080>", "</font>");

    private final String m_open;
    private final String m_close;

    DecorationStyle(String open, String close) {
        m_open = open;
        m_close = close;
    }

    /** The text, HTML-escaped and wrapped in this style's tags, for a label of the component. */
    public String htmlNotation(Component component, String text) {
        StringBuilder b = new StringBuilder(m_open);
        // Only <, > and & are escaped, so "a<b" becomes "a&lt;b"; the text must not be null.
        for (char c : text.toCharArray()) {
            switch (c) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                default: b.append(c);
            }
        }
        return b.append(m_close).toString();
    }

    /** The text with this style; no text (null) gives a piece without text, which callers drop. */
    public StyledText styleNotation(CharSequence text) {
        return new StyledText(text == null ? null : text.toString(), this);
    }
}
