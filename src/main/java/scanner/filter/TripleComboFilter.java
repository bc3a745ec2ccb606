/*
 * A filter whose single field is a TripleComboField, so its value is one path string; getFields
 * returns that field as an immutable one-element list.
 */
package scanner.filter;

import java.util.Collections;
import java.util.List;

/**
 * A filter whose one value is a three-level path, e.g. the industry "SIC" filter.
 */
public class TripleComboFilter extends AbstractFilter {
    private TripleComboField m_field;

    public TripleComboField getField() {
        return m_field;
    }

    @Override
    public List<AbstractField> getFields() {
        return Collections.singletonList(m_field);
    }
}
