/*
 * Provides the OCA type picker, listing every OCAType, with helpers to read the picked type, show
 * a type (null shows NONE) and turn a type into its display text.
 */
package trader.extendedentry.attached;

import java.awt.Color;

import jfix.OCAType;

import jutils.UiColors;

/**
 * Picks the one-cancels-all type of an entry's attached orders (the primary kind's panel shows
 * it beside its hint); a type is named by its own text, as the order default's OCA type buttons
 * name it (OcaTypePanel).
 */
class SelectorField extends OcaTypeComboBox<OCAType>
{
  private static final long serialVersionUID = 1L;

  /** The colour of the hint and caption texts beside the field. */
  static final Color TEXT_COLOR = UiColors.HINT;

  SelectorField()
  {
    // The items are all OCAType constants, in declaration order.
    super(OCAType.values());
  }

  /** The text a type is shown with. */
  static String formatOcaType(OCAType type)
  {
    // String.valueOf uses the type's toString, and gives the text null for a null type.
    return String.valueOf(type);
  }

  /** The type picked. */
  OCAType getOcaType()
  {
    // Returns null while nothing is selected.
    return (OCAType) getSelectedItem();
  }

  /** Shows the type; null shows NONE. */
  void setOcaType(OCAType type)
  {
    setSelectedItem(type == null ? OCAType.NONE : type);
  }
}
