/*
 * Base for attributes holding a Boolean, whose getBoolean turns an unset (null) value into false.
 */
package norrivio;

/**
 * An attribute with a boolean value. An unset value reads as false.
 */
public abstract class BooleanAttribute extends Attribute<Boolean> {
    private static final long serialVersionUID = 1L;

    protected BooleanAttribute() {
    }

    protected BooleanAttribute(int id) {
        super(id);
    }

    protected BooleanAttribute(int id, Object group, Object icon, int index, String tag, Object label) {
        super(id, group, icon, index, tag, label);
    }

    public boolean getBoolean() {
        Boolean value = getValue();
        // Null means unset here, so unset and false read the same.
        return value == null ? false : value;
    }

    public void setBoolean(boolean value) {
        setValue(value);
    }

}
