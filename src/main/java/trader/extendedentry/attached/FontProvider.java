/*
 * Gives the font for a font type by asking FontResolver, the same as FontCatalog does.
 */
package trader.extendedentry.attached;

import java.awt.Font;

import feature.font.FontType;

/**
 * The font configured for a font type, as FontResolver gives it.
 */
public final class FontProvider
{
  private FontProvider()
  {
  }

  public static Font getFont(FontType type)
  {
    return FontResolver.fontFor(type);
  }
}
