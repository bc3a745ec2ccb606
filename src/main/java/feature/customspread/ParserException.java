/*
 * Defines a checked exception for a formula that fails to parse, carrying the start and end
 * offsets the thrower passes in. The class does not check their order or range.
 */
package feature.customspread;

/** A formula that does not parse; start and end mark the offending text. */
public class ParserException extends Exception {
    private final int m_start;
    private final int m_end;

    public ParserException(String message, int start, int end) {
        super(message);
        m_start = start;
        m_end = end;
    }

    public int getStart() {
        return m_start;
    }

    public int getEnd() {
        return m_end;
    }
}
