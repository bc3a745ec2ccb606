/*
 * Base for attributes that can appear several times in one set, told apart by a suffix added to
 * the key.
 */
package norrivio;

/**
 * An attribute kept once per key suffix (for instance once per algo parameter name), so its key
 * is the class name followed by the suffix.
 */
public abstract class KeyedAttribute<T> extends Attribute<T> {
    private static final long serialVersionUID = 1L;

    private final String m_keySuffix;

    protected KeyedAttribute(String keySuffix) {
        m_keySuffix = keySuffix;
    }

    public String getKeySuffix() {
        return m_keySuffix;
    }

    @Override
    public String getKey() {
        // Example: a suffix "Urgency" gives the inherited key plus ".Urgency", so two parameters
        // of one class sit side by side in a set.
        return super.getKey() + "." + m_keySuffix;
    }
}
