/*
 * Stores per-type font overrides, keeping an entry only when it differs from the type's default
 * data. getFontData falls back to the default, so a missing key means default settings.
 */
package feature.font;

import java.util.Hashtable;

import jutils.ArrayUtils;

import jxmlable.MapOfXmlables;

public class FontTypeMap extends Hashtable<FontType, FontTypeData> implements MapOfXmlables<FontType> {

  /**
   * Value classes reported for this map: only FontTypeData.
   */
  private static final Class<?>[] valueTypes = {FontTypeData.class};

  @Override
  public Class<FontType> getKeyClass() {
    return FontType.class;
  }

  @Override
  public Class<?>[] getValueClasses() {
    return FontTypeMap.valueTypes;
  }

  /**
   * The scale argument is the new size. The current data is copied before being changed so a
   * shared default object is never altered; the entry is then removed and re-added only if it
   * differs. Setting a type back to its default size with its default lock state removes its
   * entry.
   */
  public void setFontSize(FontType fontType, int scale) {
    FontTypeData fontData = getFontData(fontType);
    FontTypeData fontData2 = new FontTypeData(fontData.getFontSize(), fontData.isLocked());
    fontData2.setFontSize(scale);
    this.remove((Object) fontType);

    if (!ArrayUtils.areEqual(fontData2, fontType.getDefaultFontData())) {
      this.put(fontType, fontData2);
    }
  }

  public void setLocked(FontType fontType, boolean locked) {
    FontTypeData fontData = getFontData(fontType);
    FontTypeData fontData2 = new FontTypeData(fontData.getFontSize(), fontData.isLocked());
    fontData2.setLocked(locked);
    this.remove((Object) fontType);

    if (!FontType.debugMode) {
      if (!ArrayUtils.areEqual(fontData2, fontType.getDefaultFontData())) {
        this.put(fontType, fontData2);
      }
    }
  }

  public FontTypeData getFontData(FontType fontType) {
    FontTypeData dataLine = this.get((Object) fontType);
    return (dataLine == null) ? fontType.getDefaultFontData() : dataLine;
  }
}
