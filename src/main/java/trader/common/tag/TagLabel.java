/*
 * Makes a label's text come from a label key through the parent label class, and adds a factory
 * that also sets a tooltip.
 */
package trader.common.tag;

import obtator.trader.common.tag.LocalizedTag;

/**
 * A label showing the translated text of a label key.
 */
public class TagLabel extends obtator.trader.common.tag.TagLabel {
    public TagLabel(LocalizedTag key) { super(key); }

    public TagLabel(String key) { super(key); }

    public TagLabel(String key, String colon) { super(key, colon); }

    /** The tag's text, with the given tooltip. */
    public static TagLabel create(LocalizedTag key, String toolTip) {
        // The tooltip is set as given and is not translated.
        TagLabel label = new TagLabel(key);
        label.setToolTipText(toolTip);
        return label;
    }
}
