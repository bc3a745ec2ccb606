/*
 * Keeps its criteria as FilterData key/value entries in the list that getData returns. The methods
 * here copy that list, check it, write it out as request parameters and compare it key by key with
 * another filter.
 */
package scanner;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter values a scanner template sets, by field key.
 */
public class AdvancedFilter extends Filter {

    public AdvancedFilter() {
    }

    /** @return true when the stored value changed */
    public boolean setValue(String key, String value) {
        return replaceFilter(key, value);
    }

    public void removeValue(String key) {
        removeFilter(key);
    }

    /**
     * Same effect as removeValue.
     */
    public void removeField(String key) {
        removeFilter(key);
    }

    @Override
    public AdvancedFilter copy() {
        // Each entry, with its build range, goes into a new FilterData, so editing the copy's
        // entries leaves this filter's entries unchanged.
        AdvancedFilter f = new AdvancedFilter();
        for (FilterData d : getData()) {
            FilterData c = new FilterData(d.getKey(), d.getValue());
            c.setMinTwsBuild(d.getMinTwsBuild());
            c.setMaxTwsBuild(d.getMaxTwsBuild());
            f.getData().add(c);
        }
        return f;
    }

    /** @return true when a criterion has no key or no value (the scan could not send it) */
    public boolean isInvalid() {
        for (FilterData d : getData()) {
            // An empty filter has no bad criterion and so counts as valid.
            if (d.getKey() == null || d.getKey().isEmpty() || d.getValue() == null || d.getValue().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The values as the scan request's parameters: key=value pairs separated by ';'. */
    public String toParameters() {
        StringBuilder sb = new StringBuilder();
        for (FilterData d : getData()) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            // For example, the entries a=1 and b=2 give "a=1;b=2", and an empty filter gives "".
            sb.append(d.getKey()).append('=').append(d.getValue());
        }
        return sb.toString();
    }

    /** Keys whose values differ between this filter and the other one (set, changed or removed). */
    public List<String> getChangedFilters(AdvancedFilter other) {
        List<String> changed = new ArrayList<String>();
        for (FilterData d : getData()) {
            // First pass: keys of this filter whose value is not equal to the other filter's value
            // for that key.
            if (!java.util.Objects.equals(d.getValue(), other.getValue(d.getKey()))) {
                changed.add(d.getKey());
            }
        }
        for (FilterData d : other.getData()) {
            // Second pass: keys for which this filter has no value; the contains check keeps a key
            // from being listed twice. For example, this {a=1, b=2} against other {a=1, c=3} gives
            // [b, c], provided other has no value for b.
            if (getValue(d.getKey()) == null && !changed.contains(d.getKey())) {
                changed.add(d.getKey());
            }
        }
        return changed;
    }

    public static boolean areEqual(AdvancedFilter a, AdvancedFilter b) {
        // Two nulls are equal; otherwise the result is whatever equals decides.
        return a == null ? b == null : a.equals(b);
    }
}
