/*
 * Table-cell combo box for an order's cross type. The column fills in the choices, and update then
 * selects the order's current value from its attributes.
 */
package trader.order.cross;

import javax.swing.JComboBox;

import jclient.SelectionModel;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.attribs.CrossType;
import norrivio.components.EditorComponent;

/**
 * Chooses the cross type of an order in a table cell; the choices are the ones the column fills
 * in for the row.
 */
@SuppressWarnings("rawtypes")
public class CrossTypeEditor extends JComboBox<Object> implements EditorComponent
{
  private static final long serialVersionUID = 1L;

  @Override
  public Attribute getAttribute()
  {
    // Ties this editor to the CrossType attribute.
    return CrossType.INSTANCE;
  }

  /** Selects the cross type the order of the model has, if it has one. */
  @Override
  public void update(SelectionModel model)
  {
    Attributes attributes = model.getAttributes();
    // Either missing attributes or an order without a CrossType attribute leaves the current
    // selection unchanged.
    CrossType type = attributes == null ? null : attributes.find(CrossType.class);
    if (type != null) {
      setSelectedItem(type.getEnumValue());
    }
  }
}
