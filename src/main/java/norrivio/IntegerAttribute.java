/*
 * Base for attributes holding an Integer, whose getIntValue treats an unset value as
 * Integer.MAX_VALUE so that 0 and negatives stay real values.
 */
package norrivio;

/**
 * An attribute with a int value. An unset value reads as Integer.MAX_VALUE.
 */
public abstract class IntegerAttribute extends Attribute<Integer> {
    private static final long serialVersionUID = 1L;

    protected IntegerAttribute() {
    }

    protected IntegerAttribute(int id) {
        super(id);
    }

    protected IntegerAttribute(int id, Object group, Object icon, int index, String tag, Object label) {
        super(id, group, icon, index, tag, label);
    }

    protected IntegerAttribute(int id, Object group, Object icon, int index, boolean hidden, String tag, Object label) {
        // Passes a hidden flag on to Attribute, which the other constructors leave out.
        super(id, group, icon, index, hidden, tag, label);
    }

    public int getIntValue() {
        Integer value = getValue();
        // Null means unset and reads as Integer.MAX_VALUE.
        return value == null ? Integer.MAX_VALUE : value;
    }

    public void setIntValue(int value) {
        setValue(value);
    }

}
