/*
 * Check box made from a LocalizedTag object rather than a key string; all behaviour is
 * TagCheckBox's.
 */
package trader.common.tag;

import obtator.trader.common.tag.LocalizedTag;

/**
 * A check box showing the translated text of a label key.
 */
public class LabeledCheckBox extends TagCheckBox {
    public LabeledCheckBox(LocalizedTag key) { super(key); }
}
