/*
 * A toggle button for one SwitchItem. It shows the item's value as text to the left of the item's
 * icon, starts toggled to the item's selected state, uses the item's label as its tooltip and
 * installs SwitchButtonUI. The index is set from outside and read by SwitchButtonUI to decide
 * which button is marked.
 */
package veldaren.switchcomponent;

import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

import veldaren.ClickHandler;
import veldaren.sidecar.SidecarToggleButton;

public class SwitchButton extends SidecarToggleButton {

  private int index;
  private boolean selected2;
  private SwitchItem item;
  private ClickHandler handler;

  public int getIndex() {
    return index;
  }

  public boolean isSelected2() {
    return selected2;
  }

  public String getValue() {
    return item.getValue();
  }

  public SwitchItem getItem() {
    return item;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setSelected2(boolean selected) {
    selected2 = selected;
  }

  public SwitchButton(SwitchItem theItem, boolean multiSelect) {
    super(theItem.getValue(), multiSelect);
    setToggled(theItem.isSelected());
    item = theItem;
    setHorizontalTextPosition(SwingConstants.LEFT);
    if (NoOpSwitchListener.state == 0) {
      if (item.getIcon() != null) {
        setIcon(item.getIcon().getIcon());
      }
      handler = item.getHandler();
      setUI(new SwitchButtonUI(this));
      setToolTipText(theItem.getLabel());
    }
  }

  @Override
  public String getToolTipText(MouseEvent event) {
    // When the item has a ClickHandler, a tooltip request is passed to it as a click and null is
    // returned, so no tooltip is shown.
    if (NoOpSwitchListener.state == 0) {
      if (handler != null) {
        handler.onClick(event);
        return null;
      }
    }
    return super.getToolTipText(event);
  }
}
