/*
 * Each kind fixes a dot color and a TagValue built from its key when the enum loads. Every use of
 * the constant shares both objects.
 */
package feature.analystaction.data;

import java.awt.Color;

import obtator.trader.common.tag.TagValue;

/**
 * The kind of analyst action a contract had: shown as a colored dot beside the contract and named
 * in its tooltip.
 */
public enum ContractIndicationType {
  UPGRADE(new Color(0x00, 0xA0, 0x00), "Upgrade"),
  DOWNGRADE(new Color(0xC0, 0x00, 0x00), "Downgrade"),
  INITIATION(new Color(0x30, 0x60, 0xE0), "Initiation"),
  REITERATION(Color.GRAY, "Reiteration");

  private final Color color;
  private final TagValue tag;

  ContractIndicationType(Color color, String key) {
    this.color = color;
    // One TagValue is made per kind, so tag() returns the same object each time it is called.
    this.tag = new TagValue(key);
  }

  public Color tickDotColor() {
    return color;
  }

  public TagValue tag() {
    return tag;
  }
}
