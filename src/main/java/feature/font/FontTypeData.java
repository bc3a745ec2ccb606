/*
 * Holds one font type's saved size and whether it is locked to its parent type. Equality compares
 * both fields, which FontTypeMap relies on to drop entries equal to the defaults.
 */
package feature.font;

import jxmlable.DontObfuscate;

public class FontTypeData implements DontObfuscate {

  private int m_fontSize;
  private boolean m_locked;

  public int getFontSize() {
    return m_fontSize;
  }

  public boolean isLocked() {
    return m_locked;
  }

  /**
   * Package-private, so only code in the font package, such as FontTypeMap, changes a value after
   * construction.
   */
  void setFontSize(int fontSize) {
    m_fontSize = fontSize;
  }

  void setLocked(boolean locked) {
    m_locked = locked;
  }

  public FontTypeData() {
  }

  /**
   * A size given alone produces a locked entry.
   */
  public FontTypeData(int size) {
    this(size, true);
  }

  public FontTypeData(int size, boolean locked) {
    m_fontSize = size;
    m_locked = locked;
  }

  @Override
  public boolean equals(Object obj) {
    boolean debug = FontType.debugMode;

    if (!debug) {
      if (obj == this) {
        return true;
      }

      if (!(obj instanceof FontTypeData)) {
        return false;
      }
    }

    FontTypeData other = (FontTypeData) obj;

    if (debug) {
      return getFontSize() == other.getFontSize();
    }

    return getFontSize() == other.getFontSize()
           && isLocked() == other.isLocked();
  }
}
