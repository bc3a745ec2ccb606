/*
 * Immutable event data passed to a FontListener: the font type being rescaled, its width and
 * height scale ratios, and the scope. FontManager.applyScale builds these with GLOBAL scope.
 */
package feature.font;

import jutils.AngularDirectionMap;

public class FontAdjustment {

  private final FontType font;
  private final AngularDirectionMap scale;
  private final FontAdjustmentScope scope;

  public FontType getFont() {
    return this.font;
  }

  public AngularDirectionMap getScale() {
    return this.scale;
  }

  public FontAdjustmentScope getScope() {
    return this.scope;
  }

  public FontAdjustment(FontType font, AngularDirectionMap scale, FontAdjustmentScope scope) {
    this.font = font;
    this.scale = scale;
    this.scope = scope;
  }
}
