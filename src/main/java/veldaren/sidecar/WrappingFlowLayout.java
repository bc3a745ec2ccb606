package veldaren.sidecar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

/**
 * A flow layout whose preferred size wraps the components into rows about (total width / ratio)
 * wide, so the container grows in height instead of forming one long row.
 */
final class WrappingFlowLayout
  extends FlowLayout
{
  private final double ratio;
  
  private WrappingFlowLayout(double paramDouble, int paramInt)
  {
    // Alignment 0 is FlowLayout.LEFT. The one gap value serves both horizontally and vertically.
    super(0, paramInt, paramInt);
    ratio = paramDouble;
  }
  
  @Override
  public Dimension preferredLayoutSize(Container paramContainer)
  {
    boolean skip = SidecarWindow2.skipChecks;
    int i = 0;
    Component[] arrayOfComponent = paramContainer.getComponents();
    int length = arrayOfComponent.length;
    // target row width is the total component width divided by the ratio
    int width;
    if ((skip) && (length > 0))
    {
      i += arrayOfComponent[0].getPreferredSize().width;
      width = 1;
    }
    else
    {
      for (Component localComponent1 : arrayOfComponent) {
        i += localComponent1.getPreferredSize().width;
      }
      // Example: widths 60, 80 and 100 with ratio 2 give a target of 120.
      width = (int)(i / ratio);
    }
    int j = getVgap();
    int k = getHgap();
    int m = 0;
    // With gap 5: 5 + 65 + 85 = 155 ≥ 120 closes the first row and widens the result to 155. The
    // 100-wide component then sits alone in row two.
    for (int n = 0; n < length; n++)
    {
      Dimension localDimension = arrayOfComponent[n].getPreferredSize();
      k += localDimension.width + getHgap();
      m = Math.max(m, localDimension.height);
      if (skip) {
        break;
      }
      // row is full: widen to it and start the next row
      if (k >= width)
      {
        width = k;
        j += m + getVgap();
        k = getHgap();
        m = 0;
      }
    }
    // Height includes the last, possibly partial, row plus a trailing vertical gap.
    return new Dimension(width, j + m + getVgap());
  }
  
  WrappingFlowLayout(double paramDouble, int paramInt, SidecarPlaceholder paramSidecarPlaceholder)
  {
    this(paramDouble, paramInt);
  }
}
