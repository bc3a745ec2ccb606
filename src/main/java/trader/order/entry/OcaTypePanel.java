/*
 * Radio buttons for choosing an OCA type, one per value of OCAType.values(), stacked vertically.
 * They share a ButtonGroup, so at most one is selected at a time. A map from type to button lets
 * setType select a button and getType read the choice back. DEFAULT is selected when the panel is
 * built.
 */
package trader.order.entry;

import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jfix.OCAType;

/**
 * Picks the one-cancels-all type of an order default: one radio button a type, in the order of
 * OCAType.values(). The owner gives it its titled border.
 */
public class OcaTypePanel extends JPanel
{
  private final ButtonGroup group = new ButtonGroup();
  /**
   * Identity map, because lookups use the very values that were stored from OCAType.values().
   */
  private final Map<OCAType, JRadioButton> buttons = new IdentityHashMap<OCAType, JRadioButton>();

  public OcaTypePanel()
  {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setOpaque(false);
    for (OCAType type : OCAType.values()) {
      // Each button's text is the type's string form.
      JRadioButton button = new JRadioButton(String.valueOf(type));
      button.setOpaque(false);
      group.add(button);
      buttons.put(type, button);
      add(button);
    }
    setType(OCAType.DEFAULT);
  }

  /** Selects the button of the type; a null type selects DEFAULT. */
  public void setType(OCAType type)
  {
    // A null type is mapped to DEFAULT before the lookup.
    JRadioButton button = buttons.get(type == null ? OCAType.DEFAULT : type);
    // A type that has no button leaves the current selection as it is.
    if (button != null) {
      button.setSelected(true);
    }
  }

  /** The type whose button is selected (DEFAULT while none is). */
  public OCAType getType()
  {
    // The ButtonGroup allows only one selected button, so the map's iteration order cannot change
    // the result.
    for (Map.Entry<OCAType, JRadioButton> entry : buttons.entrySet()) {
      if (entry.getValue().isSelected()) {
        return entry.getKey();
      }
    }
    return OCAType.DEFAULT;
  }
}
