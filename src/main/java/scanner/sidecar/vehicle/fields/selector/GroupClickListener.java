/*
 * Toggles a group on click by asking the panel's model to collapse it if it is expanded and to
 * expand it otherwise. The panel reacts to the resulting model event through onModelChanged.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GroupClickListener extends MouseAdapter
{
  final SelectorGroup group;
  final SelectorPanel panel;

  GroupClickListener( SelectorPanel panel, SelectorGroup group )
  {
    this.panel = panel;
    this.group = group;
  }

  @Override
  public void mouseClicked( MouseEvent e )
  {
    if (!SelectorItem.disabled && this.group.isExpanded()) {
      SelectorPanel.getModel(this.panel).setGroupCollapsed(this.group);
      return;
    }

    SelectorPanel.getModel(this.panel).setGroupExpanded(this.group);
  }
}
