/*
 * Base for attributes holding one TwsEnum constant, with a default fixed when made that both
 * getDefaultValue and getEnumValue fall back to.
 */
package norrivio;

import jfix.TwsEnum;

/**
 * An attribute whose value is one constant of a TwsEnum; an unset value reads as the default.
 */
public abstract class EnumAttribute extends Attribute<TwsEnum> {
    private static final long serialVersionUID = 1L;

    /**
     * May be null, in which case an unset attribute reads as null.
     */
    private final TwsEnum m_default;

    protected EnumAttribute(TwsEnum defaultEnum) {
        m_default = defaultEnum;
    }

    protected EnumAttribute(int id, Object group, Object icon, int index, String tag, Object label, TwsEnum defaultEnum) {
        super(id, group, icon, index, tag, label);
        m_default = defaultEnum;
    }

    public TwsEnum getDefaultEnum() {
        return m_default;
    }

    @Override
    public TwsEnum getDefaultValue() {
        // Gives the same constant as getDefaultEnum, through the Attribute override.
        return m_default;
    }

    public TwsEnum getEnumValue() {
        TwsEnum value = getValue();
        // A stored constant wins; only null falls back to the default.
        return value == null ? m_default : value;
    }

    public void setEnumValue(TwsEnum value) {
        setValue(value);
    }

}
