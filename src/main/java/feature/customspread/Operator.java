/*
 * Gives each operator a display character and a priority. get maps a typed character to a binary
 * operator, and eval applies the operator with Double.MAX_VALUE as the marker for no value.
 */
package feature.customspread;

/** The arithmetic operators of a spread formula; a higher prio binds tighter. */
public enum Operator implements Token {
    /**
     * Unary_Minus shares '-' with Sub, but get skips it, so '-' always resolves to Sub and unary
     * minus must be chosen by the caller.
     */
    Add('+', 1), Sub('-', 1), Mult('*', 2), Div('/', 2), Pow('^', 3), Unary_Minus('-', 4);

    private final char m_symbol;
    private final int m_prio;

    Operator(char symbol, int prio) {
        m_symbol = symbol;
        m_prio = prio;
    }

    public int prio() {
        return m_prio;
    }

    /** The binary operator written as c. */
    public static Operator get(char c) {
        for (Operator op : values()) {
            if (op != Unary_Minus && op.m_symbol == c) {
                return op;
            }
        }
        // Any character other than + - * / ^ ends up here.
        throw new IllegalArgumentException("No operator " + c);
    }

    /** Double.MAX_VALUE (no value) in either operand gives no value. */
    public strictfp double eval(double a, double b) {
        // The marker passes through unchanged, so a missing input anywhere in a formula makes the
        // whole result missing.
        if (a == Double.MAX_VALUE || b == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        switch (this) {
        case Add: return a + b;
        case Sub: return a - b;
        case Mult: return a * b;
        // Dividing by zero yields the no-value marker rather than infinity: eval(1, 0) on Div
        // gives Double.MAX_VALUE.
        case Div: return b == 0 ? Double.MAX_VALUE : a / b;
        case Pow: return Math.pow(a, b);
        // Only Unary_Minus reaches here; it ignores a and negates b, so eval(0, 3) gives -3.
        default: return -b;
        }
    }

    @Override
    public TokenRenderer renderer() {
        return TokenRenderer.defaultRenderer;
    }

    @Override
    public String toString() {
        return String.valueOf(m_symbol);
    }
}
