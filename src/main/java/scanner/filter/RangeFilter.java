/*
 * A filter with separate lower and upper fields; several getters return these same two fields
 * under different names.
 */
package scanner.filter;

import java.util.Arrays;
import java.util.List;

import scanner.BooleanValue;

/**
 * A filter with a lower and an upper bound ("above" and "below" values).
 */
public class RangeFilter extends AbstractFilter {
    private AbstractField m_minField;
    private AbstractField m_maxField;
    private String m_ratio;

    /** What describes the range: the filter itself (its title and unit). */
    public AbstractFilter getDescriptor() {
        // Returns the filter itself, so the title and unit come from AbstractFilter.
        return this;
    }

    public AbstractField getMinField() {
        return m_minField;
    }

    public AbstractField getMaxField() {
        return m_maxField;
    }

    /** The field whose unit and format the range's values take: its lower bound's. */
    public AbstractField getField() {
        return m_minField;
    }

    public AbstractField getLowerField() {
        return m_minField;
    }

    public AbstractField getUpperField() {
        return m_maxField;
    }

    /** The bounds are ratios the server computes, not values of a column. */
    public boolean isRationCalculation() {
        // The ratio flag arrives as text and is read through BooleanValue.
        return BooleanValue.isTrue(m_ratio);
    }

    @Override
    public List<AbstractField> getFields() {
        // The lower field comes first and the upper second; the list is fixed-size, so callers
        // cannot add or remove entries.
        return Arrays.asList(m_minField, m_maxField);
    }
}
