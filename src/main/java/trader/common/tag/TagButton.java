/*
 * Builds a Swing button whose text is the translation of a label key, read once when the button is
 * made.
 */
package trader.common.tag;

import javax.swing.JButton;

import obtator.trader.common.tag.LocalizedTag;

/**
 * A button showing the translated text of a label key.
 */
public class TagButton extends JButton {
    public TagButton(LocalizedTag key) { super(key.getTranslated()); }

    /**
     * Wraps the raw key in a Tag and reuses the other constructor.
     */
    public TagButton(String key) { this(new Tag(key)); }
}
