/*
 * Label made from a key string; all behaviour is TagLabel's.
 */
package trader.common.tag;

/**
 * A label showing the translated text of a label key.
 */
public class LocalizedLabel extends TagLabel {
    public LocalizedLabel(String labelKey) { super(labelKey); }
}
