/*
 * Makes a new menu entry that copies the text, icon, enabled state and tooltip of a given item at
 * call time. The entry is named with the feature's key and clicks the given item when chosen.
 * Later changes to the source item do not reach the copy.
 */
package jclient.popup;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

import feature.selector.IconRegistry;

/**
 * Menu entries for items kept elsewhere: an entry shows the item's text with the icon of a
 * feature and clicks the item; the item itself stays as it is.
 */
public final class PopupItems {
    /** The icon of a feature whose art is missing: a blank placeholder. */
    private static final Icon BLANK = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

    private PopupItems() {
    }

    public static JMenuItem withIcon(JMenuItem item, IconRegistry feature) {
        // An item without an icon gets the transparent 16 by 16 image, so every entry has an icon.
        JMenuItem entry = new JMenuItem(item.getText(), item.getIcon() != null ? item.getIcon() : BLANK);
        entry.setName(feature.key());
        entry.setEnabled(item.isEnabled());
        entry.setToolTipText(item.getToolTipText());
        // doClick(0) presses the source item with no press delay, which fires that item's own
        // listeners.
        entry.addActionListener(e -> item.doClick(0));
        return entry;
    }

    public static JMenuItem wrap(JMenuItem item, IconRegistry feature) {
        // Same result as withIcon.
        return withIcon(item, feature);
    }
}
