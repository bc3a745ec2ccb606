/*
 * Header row for one group: an expand/collapse icon label and the group's label, laid out side by
 * side in a horizontal BoxLayout. Colors come from the host style when it supplies them. The
 * background is painted by a 3D text renderer rather than the plain panel fill. Mouse listeners
 * added to the row are also added to the icon label, so a click on the icon reaches the same
 * handler.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import jtable.basic.TextRenderer3D;

import trader.common.IconResources;
import trader.common.tag.LabelKeys;

import obtator.jutils.DebugFlags;

/** Clickable group header with expand/collapse icon. */
public class ExpandableRow extends FadePanel
{
  private final SelectorGroup group;
  /**
   * Created in the constructor before updateIcon runs and before any listener can be added. Both
   * updateIcon and the mouse-listener overrides depend on it.
   */
  private JLabel iconLabel;
  /**
   * Starts false, so a new header shows the collapsed icon until SelectorPanel.updateVisibility
   * calls setExpanded.
   */
  private boolean expanded;

  public SelectorGroup getGroup()
  {
    return this.group;
  }

  public ExpandableRow(
      SelectorHost style, SelectorGroup group )
  {
    boolean flag = SelectorItem.disabled;
    this.group = group;
    setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

    JLabel label;

    if (!flag) {
      // A null style color leaves the panel's default background.
      if (style.getStyle().getBackground() != null) {
        setBackground(style.getStyle().getBackground());
      }
      this.iconLabel = new JLabel();
      this.iconLabel.setBorder(new EmptyBorder(0, 3, 0, 3));
      updateIcon();
    }

    label = new JLabel(group.getLabel());
    label.setBorder(new EmptyBorder(1, 3, 1, 0));

    if (!flag) {
      if (style.getStyle().getForeground() != null) {
        label.setForeground(style.getStyle().getForeground());
      }
      // Replaces the border set just above with 3-pixel horizontal padding that matches the icon
      // label.
      label.setBorder(new EmptyBorder(0, 3, 0, 3));
      add(this.iconLabel);
      add(label);
    }

    if (DebugFlags.enabled)
      SelectorItem.disabled = !flag;
  }

  @Override
  protected void paintComponent( Graphics g )
  {
    // Does not call super, so the row shows only what TextRenderer3D paints over its full
    // rectangle.
    Graphics2D g2 = (Graphics2D) g;
    TextRenderer3D.DEFAULT.paintBackground(new Rectangle(getWidth(),
        getHeight()), g2, 100.0D, true, getBackground());
  }

  /**
   * SelectorPanel.rebuild attaches GroupClickListener through this override, so clicking the icon
   * also toggles the group.
   */
  @Override
  public synchronized void addMouseListener( MouseListener listener )
  {
    super.addMouseListener(listener);
    this.iconLabel.addMouseListener(listener);
  }

  @Override
  public synchronized void removeMouseListener( MouseListener listener )
  {
    super.removeMouseListener(listener);
    this.iconLabel.removeMouseListener(listener);
  }

  public void setExpanded( boolean expanded )
  {
    if (!SelectorItem.disabled) {
      if (this.expanded == expanded) {
        return;
      }
      this.expanded = expanded;
    }

    this.updateIcon();
  }

  /**
   * The tooltip names the opposite action: Collapse while expanded, Expand while collapsed.
   */
  private void updateIcon()
  {
    this.iconLabel.setIcon(this.expanded ?
        IconResources.EXPANDED_ICON.getIcon() : IconResources.COLLAPSED_ICON.getIcon());
    this.iconLabel.setToolTipText(this.expanded ? LabelKeys.COLLAPSE.getText() : LabelKeys.EXPAND.getText());
  }
}
