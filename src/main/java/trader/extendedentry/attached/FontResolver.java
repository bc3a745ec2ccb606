/*
 * Turns a font type into its font; callers such as FontCatalog and FontProvider go through here.
 */
package trader.extendedentry.attached;

import java.awt.Font;

import feature.font.FontType;

/**
 * The font the user configured for a font type; without a type, the global font.
 */
public final class FontResolver
{
  private FontResolver()
  {
  }

  public static Font fontFor(FontType type)
  {
    // A null type falls back to the GLOBAL type's font instead of failing.
    return type == null ? FontType.GLOBAL.font() : type.font();
  }
}
