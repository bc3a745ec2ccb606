/*
 * Builds a Swing check box whose text is the translation of a label key, read once when the box is
 * made.
 */
package trader.common.tag;

import javax.swing.JCheckBox;

import obtator.trader.common.tag.LocalizedTag;

/**
 * A check box showing the translated text of a label key.
 */
public class TagCheckBox extends JCheckBox {
    public TagCheckBox(LocalizedTag key) { super(key.getTranslated()); }

    /**
     * Wraps the raw key in a Tag and reuses the other constructor.
     */
    public TagCheckBox(String key) { this(new Tag(key)); }
}
