/*
 * Holds one switch option: a name that identifies it in selections, a value shown as button and
 * table text, a label used as the tooltip, and a selected flag. It can also carry an icon config,
 * a description and a click handler. Value and label are fixed at construction, while the other
 * fields can be changed.
 */
package veldaren.switchcomponent;

import veldaren.ClickHandler;

import trader.common.ButtonConfig;

public class SwitchItem {

  public String name; //Identifier of the item
  public final String value; //Text that is displayed
  public final String label; //Text that is displayed as tooltip
  public boolean selected; //Whether selected
  public ButtonConfig icon;
  private String description; //Longer text shown when the item is pointed at
  private ClickHandler handler;

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  public String getLabel() {
    return label;
  }

  public boolean isSelected() {
    return selected;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public ButtonConfig getIcon() {
    return icon;
  }

  public ClickHandler getHandler() {
    return handler;
  }

  public void setSelected(boolean newSelected) {
    selected = newSelected;
  }

  public void setIcon(ButtonConfig newIcon) {
    icon = newIcon;
  }

  public void setHandler(ClickHandler handler) {
    this.handler = handler;
  }

  /**
   * The item starts unselected.
   */
  public SwitchItem(String attributeName, String inLabel) {
    this(attributeName, inLabel, false);
  }

  /**
   * The name doubles as the displayed value. For example, ("bid", "Bid price", true) gives both
   * name and value "bid".
   */
  public SwitchItem(String inName, String inLabel, boolean inSelected) {
    this(inName, inName, inLabel, inSelected);
  }

  public SwitchItem(String inName, String inValue, String inLabel, boolean inSelected) {
    this.name = inName;
    this.value = inValue;
    this.label = inLabel;
    this.selected = inSelected;
  }

  /**
   * The copy takes only the name, value, label and selected state, so its icon, description and
   * handler start as null.
   */
  public SwitchItem(SwitchItem copyFrom) {
    this(copyFrom.getName(), copyFrom.getValue(), copyFrom.getLabel(), copyFrom.isSelected());
  }
}
