/*
 * Tag subtype marking keys whose text has placeholders; it adds nothing beyond Tag, whose resolve
 * and join pass values to format.
 */
package trader.common.tag;

/**
 * A label key of a message whose text takes values ({0}, {1}, ...) through format.
 */
public class MessageTag extends Tag {
    /** The hint shown for an attribute, naming it. */
    public static final MessageTag ATTRIBUTE_HINT = new MessageTag("Attribute_hint");

    public MessageTag(String key) { super(key); }
}
