/*
 * Holds the combo box arrow colour as a constant; the private constructor prevents instances.
 */
package trader.extendedentry.attached;

import java.awt.Color;

import jutils.UiColors;

/**
 * The arrow of the sidecar combo boxes: drawn in the sidecar accent colour.
 */
final class ArrowStyle
{
  static final Color COLOR = UiColors.SIDECAR_ACCENT;

  private ArrowStyle()
  {
  }
}
