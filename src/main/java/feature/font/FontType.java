/*
 * Each kind names a parent. Fonts come from the session's FontManager when one is present,
 * otherwise from the kind's default size. A child's default data asks its parent's current font on
 * every read, so sizes cascade from GLOBAL down through chains such as MOSAIC to ORDER_ENTRY.
 * Every chain in the constants ends at GLOBAL, whose null parent stops the recursion.
 */
package feature.font;

import java.awt.Font;

import jclient.ClientApp;

/**
 * The font kinds. Each takes its size from the settings (FontManager); a kind with no saved size
 * uses its default: GLOBAL the locale's size, a child locked to its parent either the parent's
 * size (SameAsParentData) or two points less (TwoPointsBelowParentData).
 */
public enum FontType {

  GLOBAL(null, false),
  /**
   * MOSAIC is the only kind whose default sits two points under its parent. On a non-Asian locale
   * with nothing saved, GLOBAL is 13, MOSAIC 11, and ORDER_ENTRY follows MOSAIC at 11.
   */
  MOSAIC(GLOBAL, true),
  TRADE_LOG(GLOBAL, false),
  CHART(GLOBAL, false),
  DAILY_LINEUP(GLOBAL, false),
  TIME_SALES(GLOBAL, false),
  FUNDAMENTALS(GLOBAL, false),
  ACCOUNT_FRAME(GLOBAL, false),
  ORDER_TICKET(GLOBAL, false),
  PRICE_HISTORY(GLOBAL, false),
  SCALE_TRADER(GLOBAL, false),
  SCANNER(GLOBAL, false),
  BASKET_TRADER(GLOBAL, false),
  OPTION_TRADER(GLOBAL, false),
  ROLLOVER_OPTIONS(GLOBAL, false),
  MARKET_DEPTH_TRADER(GLOBAL, false),
  // guess: the depth trader's buttons follow its table
  CLICK_TRADER(MARKET_DEPTH_TRADER, false),
  // guess: the mosaic's windows follow the mosaic font
  ORDER_ENTRY(MOSAIC, false),
  MOSAIC_SCANNER(MOSAIC, false),
  ACTIVITY_MONITOR(MOSAIC, false),
  OPTION_CHAIN(MOSAIC, false);

  /** Debug switch the font classes read (FontManager.rescaleFonts toggles it under DebugFlags). */
  public static boolean debugMode;

  /**
   * Null only for GLOBAL, which getDefaultFontData uses to pick the fixed locale size.
   */
  private final FontType parent;
  private final boolean twoPointsLess;

  FontType(FontType parent, boolean twoPointsLess) {
    this.parent = parent;
    this.twoPointsLess = twoPointsLess;
  }

  /** The kind this one follows while locked; null for GLOBAL. */
  public FontType getParentFont() {
    return parent;
  }

  /** The current font of this kind; without a session, the default size in the dialog font. */
  public Font font() {
    // Falls back when there is no session, manager or settings, or when the manager returns null.
    Font font = hasManager() ? ClientApp.getInstance().getFontManager().createFont(this) : null;
    // The fallback uses only the default size, in the plain dialog face.
    return font != null ? font : new Font(Font.DIALOG, Font.PLAIN, getDefaultFontData().getFontSize());
  }

  /** The current font two points smaller, never below 7. */
  public Font smallerFont() {
    Font font = font();
    // Example: 13 points give 11; a result under FontManager.MIN_FONT_SIZE is raised to it.
    return font.deriveFont((float) Math.max(FontManager.MIN_FONT_SIZE, font.getSize() - 2));
  }

  /** The current font grown (or shrunk) by delta points; FontManager clamps the result. */
  public Font adjustFont(float delta) {
    Font font = font();
    // Uses the float size, so a fractional delta such as 0.5 is kept; this method itself does no
    // clamping.
    return font.deriveFont(font.getSize2D() + delta);
  }

  /** The saved size and lock of this kind, or its default. */
  public FontTypeData fontData() {
    // Without a manager every call builds a new default object, so nothing saved is returned.
    return hasManager() ? ClientApp.getInstance().getFontManager().getFontData(this) : getDefaultFontData();
  }

  public FontTypeData getDefaultFontData() {
    // GLOBAL gets a plain data object with the locale size; every child gets a locked object whose
    // size is worked out on each read.
    if (parent == null) {
      return new FontTypeData(defaultFontSize());
    }
    return twoPointsLess ? new TwoPointsBelowParentData(this) : new SameAsParentData(this);
  }

  /**
   * All three must be present; missing settings alone are enough to fall back to the defaults.
   */
  private static boolean hasManager() {
    return ClientApp.hasInstance() && ClientApp.getInstance().getFontManager() != null && ClientApp.getSettings() != null;
  }

  /** The same sizes as FontSettings: 10 on an Asian locale, else 13. */
  private static int defaultFontSize() {
    return obtator.ji18n.LocaleUtil.isAsianLocale() ? 10 : 13;
  }

  /**
   * Locked size two points below the parent, never below 7. For example, a parent of 8 gives 7.
   */
  static class TwoPointsBelowParentData extends FontTypeData {

    final FontType fontType;

    TwoPointsBelowParentData(FontType type) {
      fontType = type;
      super();
    }

    @Override
    public boolean isLocked() {
      return true;
    }

    @Override
    public int getFontSize() {
      // Read from the parent's current font on every call, so a change to the parent's size shows
      // here at once without any stored state.
      return Math.max(7, fontType.getParentFont().font().getSize() - 2);
    }
  }

  /**
   * Locked size that always matches the parent font's current size.
   */
  static class SameAsParentData extends FontTypeData {

    final FontType fontType;

    SameAsParentData(FontType type) {
      fontType = type;
      super();
    }

    @Override
    public boolean isLocked() {
      return true;
    }

    @Override
    public int getFontSize() {
      // The same live read, but with no floor: the parent's size passes through unchanged.
      return fontType.getParentFont().font().getSize();
    }
  }
}
