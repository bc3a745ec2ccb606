/*
 * Base for keyed attributes whose value type is chosen per instance; it only records that type and
 * does not check values against it.
 */
package norrivio;

/**
 * A configurable attribute whose value type is given when it is made (an algo parameter, for
 * instance): the value is stored as an object of that type.
 */
public abstract class ConfigAttribute extends KeyedAttribute<Object> {
    private static final long serialVersionUID = 1L;

    /**
     * Fixed when made; setters do not check values against this type.
     */
    private final Class<?> m_valueType;

    protected ConfigAttribute(String name, Class<?> valueType) {
        super(name);
        m_valueType = valueType;
    }

    public Class<?> getValueType() {
        return m_valueType;
    }

}
