/*
 * Check box made from a key string; all behaviour is TagCheckBox's.
 */
package trader.common.tag;

/**
 * A check box showing the translated text of a label key.
 */
public class LocalizedCheckBox extends TagCheckBox {
    public LocalizedCheckBox(String labelKey) { super(labelKey); }
}
