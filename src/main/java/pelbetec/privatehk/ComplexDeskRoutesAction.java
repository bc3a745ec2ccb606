/*
 * Builds a fixed desk-tree message (desks, work groups, users, permissions) from text with named
 * tag placeholders. It then hands the message to the application's own message handling as if the
 * server had sent it, and prints a confirmation. perform is the entry point and
 * buildDeskTreeMessage does the text substitution.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.FixFormat;
import jfix.FixMessage;

class ComplexDeskRoutesAction extends PrivateHotkeyAction
  {
    final SimulationMgr simulationMgr;

    /**
     * The name goes to the hotkey action base, and the simulation manager is kept in the field.
     */
    ComplexDeskRoutesAction(SimulationMgr simulationMgr, String name)
    {
      super(name);
      this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
      // The message is parsed from the tag=value text that buildDeskTreeMessage returns.
      FixMessage message = 
        new FixMessage(
        buildDeskTreeMessage());
      
      // handled as if the server had sent it
      getApp().processMessage(message);
      
      // Printed once processMessage returns.
      output().print("Desk Tree update sent!");
    }

  // turns the readable tag placeholders into FIX tag numbers
  private String buildDeskTreeMessage()
  {
	  // Every placeholder is written with one leading space, so each replacement below consumes
	  // that space along with the placeholder. Size tags come before their repeated entries, as in
	  // "<tPermissionsSize>=2" followed by two SecType/IBExchGroup pairs.
	  String message = " <tUserListSize>=1 <tUserID>=qauser4 <tUserName>=Qauser4 <tDeskMapSize>=4 <tDeskID>=D1 <tDeskName>=OptionDesk <tWGList>=qawg1 <tPermissionsSize>=2 <tSecType>=STK <tIBExchGroup>=USSTK <tSecType>=OPT <tIBExchGroup>=USOPT  <tDeskRouteSize>=2 <tDeskID>=D2 <tDeskID>=D4 <tDeskID>=D2 <tDeskName>=StockDesk <tWGList>=qawg2,qawg3 <tPermissionsSize>=2 <tSecType>=STK <tIBExchGroup>=USSTK <tSecType>=OPT <tIBExchGroup>=USOPT <tDeskOboSize>=1 <tDeskID>=D1 <tDeskID>=D3 <tDeskName>=EurDesk <tWGList>=qawg4 <tUserListSize>=1 <tUserID>=qauser7 <tUserName>=Qauser7 <tPermissionsSize>=1 <tSecType>=STK <tIBExchGroup>=USSTK <tDeskRouteSize>=2 <tDeskID>=D2 <tDeskID>=D4 <tDeskID>=D4 <tDeskName>=IntStockDesk <tWGList>=qawg6 <tPermissionsSize>=1 <tSecType>=OPT <tIBExchGroup>=USOPT <tDeskRouteSize>=1 <tDeskID>=D3 <tWGMapSize>=5  <tWGID>=qawg1 <tWGName>=QA WG1 <tUserListSize>=2 <tUserID>=qauser1 <tUserName>=Qauser1 <tUserID>=qauser5 <tUserName>=Qauser5 <tWGID>=qawg2 <tWGName>=QA WG2 <tUserListSize>=1 <tUserID>=qauser2 <tUserName>=Qauser2 <tWGID>=qawg3 <tWGName>=QA WG3 <tUserListSize>=2 <tUserID>=qauser3 <tUserName>=Qauser3 <tUserID>=qauser6 <tUserName>=Qauser6 <tWGID>=qawg4 <tWGName>=QA WG4 <tUserListSize>=1 <tUserID>=qauser8 <tUserName>=Qauser8 <tWGID>=qawg5 <tWGName>=QA WG5 <tUserListSize>=3 <tUserID>=qauser9 <tUserName>=Qauser9 <tUserID>=qauser10 <tUserName>=Qauser10 <tUserID>=qauser11 <tUserName>=Qauser11";

	  
      // String.replace changes every occurrence, and no placeholder contains another, so the order
      // of the calls does not matter. For example, " <tDeskID>=D1" becomes SEPARATOR followed by
      // "6726=D1".
      return message
	  .replace(" <tDeskMapSize>", FixFormat.SEPARATOR + 6725 + "")
		  .replace(" <tDeskID>", FixFormat.SEPARATOR + 6726 + "")
		  .replace(" <tDeskName>", FixFormat.SEPARATOR + 6727 + "")
		  .replace(" <tWGList>", FixFormat.SEPARATOR + 6728 + "")
		  .replace(" <tWGMapSize>", FixFormat.SEPARATOR + 6729 + "")
		  .replace(" <tWGID>", FixFormat.SEPARATOR + 6730 + "")
		  .replace(" <tWGName>", FixFormat.SEPARATOR + 6731 + "")
		  .replace(" <tUserListSize>", FixFormat.SEPARATOR + 6743 + "")
		  .replace(" <tUserID>", FixFormat.SEPARATOR + 6744 + "")
		  .replace(" <tUserName>", FixFormat.SEPARATOR + 6745 + "")
		  .replace(" <tDeskRouteSize>", FixFormat.SEPARATOR + 6742 + "")
		  .replace(" <tDeskOboSize>", FixFormat.SEPARATOR + 6746 + "")
		  .replace(" <tPermissionsSize>", FixFormat.SEPARATOR + 6741 + "")
		  .replace(" <tSecType>", FixFormat.SEPARATOR + 167 + "")
		  .replace(" <tIBExchGroup>", FixFormat.SEPARATOR + 6523 + "");
  }
}
