/*
 * Static wrapper that looks a font up through FontResolver.fontFor on each call and keeps nothing
 * itself. The private constructor prevents instances.
 */
package trader.extendedentry.attached;

import java.awt.Font;

import feature.font.FontType;

/**
 * The fonts configured for font types, by which window sizes are scaled.
 */
public final class AttachedFontSettings
{
  private AttachedFontSettings()
  {
  }

  /**
   * The font configured for the type, whose size a window's default size is scaled by
   * (feature.font.FontManager.scaleHeight(int, Font)).
   */
  public static Font getFontSize(FontType type)
  {
    return FontResolver.fontFor(type);
  }
}
