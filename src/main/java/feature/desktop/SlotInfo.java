/*
 * An index and a layout name fixed at construction; equals is not overridden, so two equal pairs
 * are still different objects.
 */
package feature.desktop;

/**
 * Where a frame sits on the desktop: its slot index and the name of the layout it belongs to.
 */
public class SlotInfo {

  private final int index;
  private final String layoutName;

  public SlotInfo(int index, String layoutName) {
    this.index = index;
    this.layoutName = layoutName;
  }

  public int getIndex() {
    return index;
  }

  public String getLayoutName() {
    return layoutName;
  }
}
