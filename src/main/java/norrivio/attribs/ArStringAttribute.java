/*
 * Base for attributes whose value is a jutils.ArString, with typed get and set.
 */
package norrivio.attribs;

import jutils.ArString;

import norrivio.Attribute;

/**
 * An attribute whose value is a list of strings.
 */
public abstract class ArStringAttribute extends Attribute<ArString> {
    private static final long serialVersionUID = 1L;

    public ArString getArString() {
        return getValue();
    }

    public void setArString(ArString value) {
        setValue(value);
    }
}
