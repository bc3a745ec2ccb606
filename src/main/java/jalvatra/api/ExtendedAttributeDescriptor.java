/*
 * Pairs a name with a value class so attributes can be read through a typed key. Since equals is
 * not overridden, two descriptors match only when they are the same object. cast uses Class.cast,
 * so a value of another type throws ClassCastException and null passes through.
 */
package jalvatra.api;

/**
 * Names one attribute of a contract or position the risk engine keeps (multiplier, expiry,
 * settlement currency, ...) and the type of its value.
 */
public class ExtendedAttributeDescriptor<T> {
    private final String name;
    private final Class<T> valueType;

    public ExtendedAttributeDescriptor(String name, Class<T> valueType) {
        this.name = name;
        this.valueType = valueType;
    }

    public String getName() { return name; }
    public Class<T> getValueType() { return valueType; }

    /** The value as this attribute's type; a value of another type is refused. */
    public T cast(Object value) { return valueType.cast(value); }

    @Override
    public String toString() { return name; }
}
