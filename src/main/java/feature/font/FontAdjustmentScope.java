/*
 * Extent an adjustment covers; applyScale sends only GLOBAL.
 */
package feature.font;

public enum FontAdjustmentScope {

  GLOBAL,
  FRAME,
  FRAME_CONTENT,
}
