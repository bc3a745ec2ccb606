/*
 * Defines a token holding raw text. Equality and hash code depend on that text alone, and toString
 * returns it unchanged so the formula can be rebuilt from its tokens.
 */
package feature.customspread;

/** Blank text between the tokens of a formula, kept so the text reads back as typed. */
public class NoOp implements Token {
    private final String m_text;

    public NoOp(String text) {
        m_text = text;
    }

    @Override
    public TokenRenderer renderer() {
        // Renders with the same default renderer as operators and parentheses.
        return TokenRenderer.defaultRenderer;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NoOp && m_text.equals(((NoOp) o).m_text);
    }

    @Override
    public int hashCode() {
        return m_text.hashCode();
    }

    @Override
    public String toString() {
        return m_text;
    }
}
