/*
 * Base for attributes holding a String, with a parser that stores text from an order message into
 * a set and treats empty text as no value.
 */
package norrivio;

/**
 * An attribute with a String value. An unset value reads as null.
 */
public abstract class StringAttribute extends Attribute<String> {
    private static final long serialVersionUID = 1L;

    protected StringAttribute() {
    }

    protected StringAttribute(int id) {
        super(id);
    }

    protected StringAttribute(int id, Object group, Object icon, int index, String tag, Object label) {
        super(id, group, icon, index, tag, label);
    }

    public String getString() {
        // Null when unset; there is no other fallback.
        return getValue();
    }

    public void setString(String value) {
        setValue(value);
    }

    /** Reads the attribute's value from the text of an order message into the set; empty text is no value. */
    public void parseValue(jfix.ParserContext ctx, Attributes attributes, String body) throws Account {
        // Goes through store with this attribute's class, so the set gets a new instance made with
        // the no-argument constructor when it has none; both null and "" store null.
        attributes.store(getClass(), body == null || body.isEmpty() ? null : body);
    }

}
