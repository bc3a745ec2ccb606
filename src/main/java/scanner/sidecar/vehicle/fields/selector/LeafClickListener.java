/*
 * Reports a click on an item row to the panel, which passes the item to each registered
 * SelectorListener. SelectorPanel attaches one instance to both the row and its label.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LeafClickListener extends MouseAdapter
{
  final SelectorItem item;
  final SelectorPanel panel;

  LeafClickListener( SelectorPanel panel, SelectorItem item )
  {
    this.panel = panel;
    this.item = item;
  }

  @Override
  public void mouseClicked( MouseEvent e )
  {
    SelectorPanel.notifyItem(this.panel, this.item);
  }
}
