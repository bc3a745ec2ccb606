/*
 * Shows an info popup for a scanner location with the location's description plus a hint line. The
 * "more info" link text is shown only while help preferences are enabled, and link clicks go to an
 * InfoLinkAction built around this listener.
 */
package scanner.sidecar.vehicle;

import java.awt.event.MouseEvent;
import java.util.Set;

import jclient.ClientApp;

import jcolumn.InfoPopup;

import veldaren.InfoPopupTrigger;

import scanner.Location;

import trader.common.tag.Tag;

final class InfoMouseListener implements InfoPopupTrigger
{
   final Location location;
   /**
    * Raw set kept with the location; showInfoPopup does not read it.
    */
   final Set items;

   InfoMouseListener(Location loc, Set set)
   {
      this.location = loc;
      this.items = set;
   }

   @Override
   public void showInfoPopup(MouseEvent e)
   {
      InfoPopup.show(
        e,
        location.getDescription() + "\n" + Tag.INFO_HINT.text(),
        ClientApp.getInstance().getPreferences().getHelpPreferences().isEnabled() ? Tag.MORE_INFO.text() : null,
        new InfoLinkAction(this),
        null,
        ClientApp.getInstance().getPreferences().getHelpPreferences().isEnabled());
   }
}
