/*
 * Defines the two parenthesis tokens. toString returns the literal character, and both render with
 * the default token renderer.
 */
package feature.customspread;

/** The parentheses of a spread formula. */
public enum Paren implements Token {
    LeftParen("("), RightParen(")");

    private final String m_text;

    Paren(String text) {
        m_text = text;
    }

    @Override
    public TokenRenderer renderer() {
        return TokenRenderer.defaultRenderer;
    }

    @Override
    public String toString() {
        return m_text;
    }
}
