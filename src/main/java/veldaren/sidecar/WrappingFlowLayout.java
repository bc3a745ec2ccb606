/*
 * Left-aligned flow layout whose preferred size aims for a wide shape set by ratio. The target row
 * width is the sum of all component widths divided by ratio, and components wrap to a new row once
 * a row reaches that width.
 */
package veldaren.sidecar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

final class WrappingFlowLayout
  extends FlowLayout
{
  private final double ratio;
  
  private WrappingFlowLayout(double ratio, int gap)
  {
    super(0, gap, gap);
    this.ratio = ratio;
  }
  
  @Override
  public Dimension preferredLayoutSize(Container parent)
  {
    boolean skip = SidecarWindow2.skipChecks;
    int totalWidth = 0;
    Component[] components = parent.getComponents();
    int length = components.length;
    // target row width is the total component width divided by the ratio
    int width;
    if ((skip) && (length > 0))
    {
      totalWidth += components[0].getPreferredSize().width;
      width = 1;
    }
    else
    {
      for (Component component : components) {
        totalWidth += component.getPreferredSize().width;
      }
      width = (int)(totalWidth / ratio);
    }
    // Each row starts with one horizontal gap, and a row that reaches the target widens the result
    // to that row's width. For example, widths 40, 40 and 40 with ratio 2 and gap 5 give a target
    // of 60. The row reaches 95 after two components, the width becomes 95, and the third
    // component starts a new row. An empty container gives width 0 and a height of two vertical
    // gaps.
    int height = getVgap();
    int rowWidth = getHgap();
    int rowHeight = 0;
    for (int n = 0; n < length; n++)
    {
      Dimension size = components[n].getPreferredSize();
      rowWidth += size.width + getHgap();
      rowHeight = Math.max(rowHeight, size.height);
      if (skip) {
        break;
      }
      // row is full: widen to it and start the next row
      if (rowWidth >= width)
      {
        width = rowWidth;
        height += rowHeight + getVgap();
        rowWidth = getHgap();
        rowHeight = 0;
      }
    }
    return new Dimension(width, height + rowHeight + getVgap());
  }
  
  /**
   * Package-level constructor that ignores its placeholder argument and calls the private
   * constructor.
   */
  WrappingFlowLayout(double ratio, int gap, SidecarPlaceholder placeholder)
  {
    this(ratio, gap);
  }
}
