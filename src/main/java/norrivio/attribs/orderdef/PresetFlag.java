/*
 * A boolean attribute whose fixed constants differ only by a name appended to the key, so several
 * flags can sit side by side in one attribute set.
 */
package norrivio.attribs.orderdef;

import norrivio.BooleanAttribute;

/**
 * A check box of an order preset (option tag, hidden, price tag, ...). Each flag is kept in the
 * preset's attributes under its own name.
 */
public class PresetFlag extends BooleanAttribute {
    private static final long serialVersionUID = 1L;

    public static final PresetFlag OPTION_TAG = new PresetFlag("OptionTag");
    public static final PresetFlag HIDDEN = new PresetFlag("Hidden");
    public static final PresetFlag FLAG_BOX = new PresetFlag("FlagBox");
    public static final PresetFlag PRICE_TAG = new PresetFlag("PriceTag");
    public static final PresetFlag CANCEL_TAG = new PresetFlag("CancelTag");
    public static final PresetFlag POST_ONLY = new PresetFlag("PostOnly");
    public static final PresetFlag INDICATIVE = new PresetFlag("Indicative");
    public static final PresetFlag EXTRA_TAG = new PresetFlag("ExtraTag");

    /**
     * Final and set only through the constructors; the no-argument one leaves it null.
     */
    private final String m_name;

    private PresetFlag(String name) {
        m_name = name;
    }

    /** Made by the settings reader, which then reads the flag's name. */
    private PresetFlag() {
        this(null);
    }

    /** Kept under the class and the flag's name, so each flag is an attribute of its own. */
    @Override
    public String getKey() {
        // For HIDDEN this gives the superclass key followed by ".Hidden", so flags with different
        // names get different keys.
        return super.getKey() + "." + m_name;
    }
}
