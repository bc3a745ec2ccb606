package feature.font;

/**
 * Locked size two points below the parent, never below 7. For example, a parent of 8 gives 7.
 */
class FontType$2$1 extends FontTypeData {

  final FontType this$1;

  FontType$2$1(FontType outer) {
    this$1 = outer;
    super();
  }

  @Override
  public boolean isLocked() {
    return true;
  }

  @Override
  public int getFontSize() {
    return Math.max(7, this$1.getParentFont().font().getSize() - 2);
  }
}
