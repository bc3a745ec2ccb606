/*
 * Forwards a button action to IndustrySelectionPanel.showPopupFor for its owning panel.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TemplateActionListener implements ActionListener
{
   final IndustrySelectionPanel owner;

   TemplateActionListener(IndustrySelectionPanel panel)
   {
      this.owner = panel;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      IndustrySelectionPanel.showPopupFor(owner);
   }
}
