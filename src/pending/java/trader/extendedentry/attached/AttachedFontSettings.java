package trader.extendedentry.attached;

import feature.font.FontType;

/**
 * Sizes of the fonts configured for font types.
 */
public final class AttachedFontSettings
{
  private AttachedFontSettings()
  {
  }

  /**
   * Point size of the font configured for the type.
   */
  public static int getFontSize(FontType type)
  {
    return FontResolver.fontFor(type).getSize();
  }
}
