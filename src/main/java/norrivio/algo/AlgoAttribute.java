/*
 * Holds one algo order parameter, keyed by its name through KeyedAttribute, with bookkeeping
 * beside the value. It keeps the value last stored so isModified can compare the current value
 * with it, and a set of values the parameter may not take. Whether it is mandatory or mapped to a
 * form field is only recorded here for callers to act on.
 */
package norrivio.algo;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import norrivio.ConfigAttribute;

/**
 * One parameter of an algorithmic order, kept under its parameter name. Besides its value it
 * keeps the setting it was configured from, whether it is mandatory, whether it is mapped to a
 * field of the order form, the value last stored for it, and the values it may not take.
 */
public class AlgoAttribute extends ConfigAttribute {
    private static final long serialVersionUID = 1L;

    /**
     * Null until setSetting is called.
     */
    private String m_setting;
    private boolean m_mandatory;
    private boolean m_mapped;
    private Object m_storedValue;
    /**
     * Excluded values are kept as strings and compared with String equality.
     */
    private final Set<String> m_excluded = new HashSet<String>();

    public AlgoAttribute(String name, Class<?> valueType) {
        super(name, valueType);
    }

    /** The parameter name. */
    public String getName() {
        // The key suffix is the parameter name, as the constructor passes it to ConfigAttribute.
        return getKeySuffix();
    }

    /** The setting the parameter was configured from; null when none. */
    public String getSetting() {
        return m_setting;
    }

    public void setSetting(String setting) {
        m_setting = setting;
    }

    public boolean isMandatory() {
        return m_mandatory;
    }

    public void setMandatory(boolean mandatory) {
        m_mandatory = mandatory;
    }

    /** Whether the parameter is mapped to a field of the order form. */
    public boolean isMapped() {
        return m_mapped;
    }

    public void setMapped(boolean mapped) {
        m_mapped = mapped;
    }

    /** The value last stored for the parameter; null when none. */
    public Object getStoredValue() {
        return m_storedValue;
    }

    public void setStoredValue(Object value) {
        m_storedValue = value;
    }

    /** Whether the value differs from the one last stored. */
    public boolean isModified() {
        // Objects.equals makes two nulls equal: with value 5 and stored 5 it is false, with value
        // 5 and stored null it is true.
        return !Objects.equals(getValue(), m_storedValue);
    }

    /** Marks a value the parameter may not take. */
    public void exclude(String value) {
        // Adding the same value twice keeps one entry.
        m_excluded.add(value);
    }

    public boolean isExcluded(String value) {
        return m_excluded.contains(value);
    }

    public Object currentValue() {
        // Same as getValue.
        return getValue();
    }

    public void applyValue(Object value) {
        // Same as setValue; the stored value is left alone, so isModified turns true if the value
        // differs.
        setValue(value);
    }
}
