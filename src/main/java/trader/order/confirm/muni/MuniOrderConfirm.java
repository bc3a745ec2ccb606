/*
 * Asks the user to confirm a municipal bond order in an OK/Cancel dialog that names the bond and
 * is placed over the application's main frame.
 */
package trader.order.confirm.muni;

import javax.swing.JOptionPane;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.ContractEntry;

/**
 * The confirmation a municipal bond order asks for: the user confirms the bond (its description)
 * before the order may go out.
 */
public final class MuniOrderConfirm
{
  private MuniOrderConfirm()
  {
  }

  /** Asks the user to confirm the bond; true when confirmed. */
  public static boolean confirm(ContractEntry entry)
  {
    // An invalid entry is refused straight away, and no dialog is shown.
    if (ContractEntry.isInvalid(entry)) return false;
    Contract2 bond = entry.getContract();
    int answer = JOptionPane.showConfirmDialog(ClientApp.getInstance().getMainFrame(),
        "Municipal bond order: " + bond.getDescription(), "Confirm Order", JOptionPane.OK_CANCEL_OPTION);
    // Cancel, or closing the dialog, returns false.
    return answer == JOptionPane.OK_OPTION;
  }
}
