/*
 * Tests whether a point falls on the ellipsis at the end of a label's cut-off text.
 */
package veldaren.plaf;

import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.JLabel;

/**
 * Questions about how a label shows its text.
 */
public final class LabelUtils {
    private static final String ELLIPSIS = "...";

    private LabelUtils() {
    }

    /**
     * Whether the label's text is too wide for it, so Swing cuts it with "...", and x lies on that
     * ellipsis at the end of the shown text.
     */
    public static boolean isTruncatedAt(JLabel label, int x) {
        String text = label.getText();
        if (text == null || text.isEmpty()) {
            return false;
        }
        FontMetrics fm = label.getFontMetrics(label.getFont());
        Insets in = label.getInsets();
        // Room for text is the label width less its insets and, with an icon, the icon and its
        // gap. Example: a 100 pixel label with 2 pixel side insets and a 16 pixel icon with gap 4
        // leaves 76.
        int available = label.getWidth() - in.left - in.right;
        if (label.getIcon() != null) {
            available -= label.getIcon().getIconWidth() + label.getIconTextGap();
        }
        if (fm.stringWidth(text) <= available) {
            return false;
        }
        // The ellipsis is taken to end at the inner right edge; x within its width before that
        // edge counts, both ends included.
        int ellipsisEnd = label.getWidth() - in.right;
        return x >= ellipsisEnd - fm.stringWidth(ELLIPSIS) && x <= ellipsisEnd;
    }
}
