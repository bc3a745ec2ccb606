/*
 * Builds Swing labels whose text is a key translated through ControlFlags, with an optional suffix
 * such as a colon. createLabel also adds an empty left border as wide as LayoutConstants.INDENT.
 * The code also reads and changes the shared LocalizedTag.nestingCount and DebugFlags.enabled
 * flags.
 */
package obtator.trader.common.tag;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import obtator.ji18n.ControlFlags;
import obtator.jutils.DebugFlags;
import obtator.trader.common.LayoutConstants;

public class TagLabel extends JLabel {
    public TagLabel(LocalizedTag key) { this(key.getKey()); }

    public TagLabel(String rr_quoted_key) { super(ControlFlags.translate(rr_quoted_key)); }

    public TagLabel(String rr_quoted_key, String colon) {
        super(ControlFlags.translate(rr_quoted_key) + colon);
        // The count goes up by one, from the value read here, only while DebugFlags.enabled is
        // set.
        int count = LocalizedTag.nestingCount;
        if (DebugFlags.enabled)
            LocalizedTag.nestingCount = count + 1;
    }

    public static TagLabel createLabel(String rr_quoted_key) {
        int count = LocalizedTag.nestingCount;
        TagLabel label = new TagLabel(rr_quoted_key);
        label.setBorder(BorderFactory.createEmptyBorder(0, LayoutConstants.INDENT.width, 0, 0));
        // A count that was nonzero before the label was built flips DebugFlags.enabled.
        if (count != 0) DebugFlags.enabled = !DebugFlags.enabled;
        return label;
    }

    public static TagLabel createLabel(LocalizedTag k) { return TagLabel.createLabel(k.getKey()); }

}
