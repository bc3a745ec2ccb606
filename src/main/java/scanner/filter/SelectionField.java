/*
 * A field that holds its server-sent choices as one string, which getValues returns unparsed.
 */
package scanner.filter;

/**
 * A filter value picked from a list the server sends as text (e.g. the index comparison filter's
 * "id,id:name;id:name" list).
 */
public class SelectionField extends AbstractField {
    private String m_values;

    /** The list of choices as sent. */
    public String getValues() {
        return m_values;
    }
}
