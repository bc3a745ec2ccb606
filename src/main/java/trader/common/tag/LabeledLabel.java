/*
 * Label made from a key string; all behaviour is TagLabel's.
 */
package trader.common.tag;

/**
 * A label showing the translated text of a label key.
 */
public class LabeledLabel extends TagLabel {
    public LabeledLabel(String key) { super(key); }
}
