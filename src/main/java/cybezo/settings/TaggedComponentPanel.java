package cybezo.settings;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import trader.common.FontUtils;
import trader.common.tag.ActionGroup;
import trader.common.tag.TagLabel;

/**
 * Lays out a tag label, a 10-pixel strut and the given component in one row, then applies the
 * shared font to the panel; the package-level constructor delegates to the private one.
 */
class TaggedComponentPanel extends JPanel {
  private TaggedComponentPanel(ActionGroup tag, JComponent component) {
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    add(new TagLabel(tag));
    add(Box.createHorizontalStrut(10));
    add(component);
    FontUtils.applyFont(this);
  }

  TaggedComponentPanel(ActionGroup tag, JComponent component, TaggedPanelAccess access) {
    this(tag, component);
  }

}
