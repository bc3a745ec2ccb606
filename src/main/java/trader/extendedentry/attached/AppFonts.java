/*
 * Static helpers that read the look and feel's label font on every call, so a change of look and
 * feel is picked up. Only the small font differs from it.
 */
package trader.extendedentry.attached;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * The fonts of the order entry panels, all taken from the look and feel's label font.
 */
public final class AppFonts
{
  private static final float SMALL_DELTA = -2f;

  private AppFonts()
  {
  }

  /** The font the others are derived from. */
  public static Font getBaseFont()
  {
    return UIManager.getFont("Label.font");
  }

  public static Font getDefaultFont()
  {
    return getBaseFont();
  }

  public static Font getLabelFont()
  {
    return getBaseFont();
  }

  /** Two points below the base font, for tags and hints. */
  public static Font getSmallFont()
  {
    Font base = getBaseFont();
    // The offset is in points, as a float: a 12-point base gives a 10-point font.
    return base.deriveFont(base.getSize2D() + SMALL_DELTA);
  }
}
