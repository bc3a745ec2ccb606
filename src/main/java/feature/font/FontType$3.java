package feature.font;

/**
 * Locked size that always matches the parent font's current size.
 */
class FontType$3 extends FontTypeData {

  final FontType this$0;

  FontType$3(FontType type) {
    this$0 = type;
    super();
  }

  @Override
  public boolean isLocked() {
    return true;
  }

  @Override
  public int getFontSize() {
    return this$0.getParentFont().font().getSize();
  }
}
