/*
 * Flow layout: each visible child gets its preferred size, left to right, wrapping to a new row
 * when the next child would pass the right inset. The same pass both measures and places, so
 * preferred size and placement always agree.
 */
package veldaren.switchcomponent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the panel's components out left to right with the given gaps, starting a new row when the
 * next one does not fit the panel's width.
 */
class SwitchLayout implements LayoutManager {

  final SwitchPanel panel;
  private final int hgap;
  private final int vgap;

  /**
   * The last argument is ignored.
   */
  SwitchLayout(SwitchPanel pPanel, int pHgap, int pVgap, Object unused) {
    panel = pPanel;
    hgap = pHgap;
    vgap = pVgap;
  }

  /**
   * Nothing to record, because children are read straight from the container.
   */
  @Override
  public void addLayoutComponent(String name, Component comp) {
  }

  @Override
  public void removeLayoutComponent(Component comp) {
  }

  @Override
  public Dimension preferredLayoutSize(Container parent) {
    // Before the panel has a width, everything is measured as one row.
    int width = parent.getWidth() > 0 ? parent.getWidth() : Integer.MAX_VALUE;
    return layout(parent, width, false);
  }

  @Override
  public Dimension minimumLayoutSize(Container parent) {
    // The minimum is the preferred size for the current width.
    return preferredLayoutSize(parent);
  }

  @Override
  public void layoutContainer(Container parent) {
    layout(parent, parent.getWidth(), true);
  }

  private Dimension layout(Container parent, int width, boolean place) {
    Insets insets = parent.getInsets();
    int x = insets.left;
    int y = insets.top;
    int rowHeight = 0;
    int maxWidth = 0;
    for (int i = 0; i < parent.getComponentCount(); i++) {
      Component c = parent.getComponent(i);
      if (!c.isVisible()) {
        // Hidden children take no space and no gap.
        continue;
      }
      Dimension d = c.getPreferredSize();
      // A child wider than the panel still starts its own row rather than wrapping forever. Width
      // 200, 80 px children, hgap 5: x goes 0, 85, then 170 + 80 > 200 wraps.
      if (x > insets.left && x + d.width > width - insets.right) {
        x = insets.left;
        y += rowHeight + vgap;
        rowHeight = 0;
      }
      if (place) {
        c.setBounds(x, y, d.width, d.height);
      }
      x += d.width + hgap;
      rowHeight = Math.max(rowHeight, d.height);
      // The trailing gap after the last child is not counted.
      maxWidth = Math.max(maxWidth, x - hgap);
    }
    // Width and height include the closing insets.
    return new Dimension(maxWidth + insets.right, y + rowHeight + insets.bottom);
  }
}
