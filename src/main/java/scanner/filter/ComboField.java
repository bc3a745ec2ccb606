/*
 * A field whose choices come as a ComboValues list, which starts empty rather than null.
 */
package scanner.filter;

/**
 * A filter value picked from a fixed list the server sends (e.g. the stock types of "STKTYPE").
 */
public class ComboField extends AbstractField {
    private ComboValues m_values = new ComboValues();

    public ComboValues getValues() {
        return m_values;
    }
}
