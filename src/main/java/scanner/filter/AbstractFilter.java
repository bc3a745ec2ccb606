/*
 * Holds what the server sends about one filter and answers questions about its fields, which each
 * subclass supplies through getFields. Checking filter values (isActiveIn, containsField) and
 * clearing them (removeFrom) all walk those fields by key, so a filter's state in AdvancedFilter
 * is exactly the values stored under its field keys. The active flag is separate client state, set
 * from the template editor and not derived from the values.
 */
package scanner.filter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import jutils.ArrayUtils;

import jxmlable.DontObfuscate;

import scanner.AdvancedFilter;
import scanner.BooleanValue;
import scanner.ScanParameterResponse;

/**
 * A filter the server offers for scans ("price above", "volume between" ...): its code, its name,
 * the market data subscription it needs, the result columns it applies to and its fields.
 */
public abstract class AbstractFilter implements DontObfuscate {
    private int m_id;
    private String m_code;
    private String m_displayName;
    private String m_access;
    private String m_excluded;
    private String m_netPricingKey;
    private String m_unit;
    private String m_unitKind;
    private String m_valuesKey;
    private String m_volTypeName;
    /** Ids of the result columns the filter applies to, comma separated. */
    private String m_columnIds;
    /**
     * Transient, so it is left out of Java serialization; it changes only through setActive.
     */
    private transient boolean active;

    public int getId() {
        return m_id;
    }

    public String getCode() {
        return m_code;
    }

    public String getKey() {
        return m_code;
    }

    public String getName() {
        return m_displayName;
    }

    public String getTitle() {
        return m_displayName;
    }

    /** The name, with the unit after it when asked and the filter has one. */
    public String getLabel(boolean withUnit) {
        // With unit "$", the name "Price" becomes "Price ($)"; without a unit, or with withUnit
        // false, the plain name is returned.
        return withUnit && ArrayUtils.isNotEmpty(m_unit) ? m_displayName + " (" + m_unit + ")" : m_displayName;
    }

    /** The market data subscription the filter needs; empty when it needs none. */
    public String getSubscription() {
        return m_access;
    }

    public void setSubscription(String subscription) {
        m_access = subscription;
    }

    public boolean isExcluded() {
        // The server sends the flag as text, which BooleanValue interprets.
        return BooleanValue.isTrue(m_excluded);
    }

    public String getNetPricingKey() {
        return m_netPricingKey;
    }

    public String getUnit() {
        return m_unit;
    }

    public String getUnitKind() {
        return m_unitKind;
    }

    /** The key the server's list of possible values of the filter is asked under. */
    public String getValuesKey() {
        return m_valuesKey;
    }

    public String getVolTypeName() {
        return m_volTypeName;
    }

    /** The result columns the filter applies to; null when it names none. */
    public Set<Integer> getColumnSet() {
        // Null or empty text gives null rather than an empty set, so callers must check for null.
        if (ArrayUtils.isEmpty(m_columnIds)) {
            return null;
        }
        Set<Integer> ids = new LinkedHashSet<Integer>();
        // "3, 5,3" gives {3, 5}: tokens are trimmed, duplicates are dropped and first-seen order
        // is kept; a token that is not a number throws NumberFormatException.
        for (StringTokenizer st = new StringTokenizer(m_columnIds, ","); st.hasMoreTokens();) {
            ids.add(Integer.valueOf(st.nextToken().trim()));
        }
        return ids;
    }

    public abstract List<AbstractField> getFields();

    /** The keys of the filter's fields. */
    public List<String> getFieldNames(ScanParameterResponse response) {
        List<String> names = new ArrayList<String>();
        for (AbstractField field : getFields()) {
            names.add(field.getKey());
        }
        return names;
    }

    /** Whether the values set one of the filter's fields. */
    public boolean isActiveIn(AdvancedFilter values) {
        for (AbstractField field : getFields()) {
            // One non-empty field is enough, so for a range filter either bound makes the filter
            // active.
            if (ArrayUtils.isNotEmpty(values.getValue(field.getKey()))) {
                return true;
            }
        }
        return false;
    }

    /** The title of the filter as the server names it (e.g. "Price Above"), full or short. */
    // guess: the server sends one title, so the full and the short title are the same
    public String getTitle(boolean full) {
        return getTitle();
    }

    /** Whether one of the filter's fields has the key (a field name of a filter change notice). */
    public boolean containsField(String key) {
        for (AbstractField field : getFields()) {
            // A field with a null key never matches, so a null argument finds nothing rather than
            // failing.
            if (field.getKey() != null && field.getKey().equals(key)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user may switch the filter on: filters the server marks excluded may not. */
    public boolean canActivate() {
        return !isExcluded();
    }

    /** Whether the user switched the filter on in the template editor. */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Clears the filter's fields from the values. */
    public void removeFrom(AdvancedFilter values) {
        for (AbstractField field : getFields()) {
            // Every field's value is removed, so a range filter loses both bounds.
            values.removeValue(field.getKey());
        }
    }

    @Override
    public String toString() {
        return getName();
    }
}
