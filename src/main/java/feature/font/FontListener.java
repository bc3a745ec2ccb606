/*
 * Callback that FontManager invokes with the ratios when a registered type's rescaled font
 * differs.
 */
package feature.font;

public interface FontListener {

  public void onFontAdjusted(FontAdjustment fontAdjustment);
}
