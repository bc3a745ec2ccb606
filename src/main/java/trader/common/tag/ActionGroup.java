/*
 * Adds component factories to a tag: each create call returns a new component bound to this group,
 * while the border and the tip icon take the translated text at the moment they are made.
 */
package trader.common.tag;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.border.Border;

import trader.common.IconResources;

/**
 * The label key of a window, action or field: its translated text and the small components that
 * show it.
 */
public class ActionGroup extends Tag {
    public ActionGroup(String key) { super(key); }

    /**
     * Covariant override of Tag.tag, so callers keep the ActionGroup type.
     */
    public ActionGroup tag() { return this; }

    public TagLabel createLabel() { return new TagLabel(this); }

    public JCheckBox createCheckBox() { return new TagCheckBox(this); }

    public JButton createButton() { return new TagButton(this); }

    /** A titled border showing this tag's text. */
    public Border border() { return BorderFactory.createTitledBorder(getTranslated()); }

    /** A tip icon whose tooltip is this tag's text. */
    public JLabel createTipIcon() {
        JLabel label = new JLabel(IconResources.TIP.getIcon());
        // The tooltip text is fixed here; a later language change does not update it.
        label.setToolTipText(getTranslated());
        return label;
    }
}
