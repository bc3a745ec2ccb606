/*
 * Builds a Swing radio button whose text is the translation of a label key, read once when the
 * button is made.
 */
package trader.common.tag;

import javax.swing.JRadioButton;

import obtator.trader.common.tag.LocalizedTag;

/**
 * A radio button showing the translated text of a label key.
 */
public class TagRadioButton extends JRadioButton {
    public TagRadioButton(LocalizedTag key) { super(key.getTranslated()); }

    /**
     * Wraps the raw key in a Tag and reuses the other constructor.
     */
    public TagRadioButton(String key) { this(new Tag(key)); }
}
