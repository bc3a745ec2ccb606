/*
 * A filter with a single field; getFields wraps it in an immutable one-element list, even when the
 * field is null.
 */
package scanner.filter;

import java.util.Collections;
import java.util.List;

/**
 * A filter with one value.
 */
public class SimpleFilter extends AbstractFilter {
    private AbstractField m_field;

    public AbstractField getField() {
        return m_field;
    }

    @Override
    public List<AbstractField> getFields() {
        return Collections.singletonList(m_field);
    }
}
