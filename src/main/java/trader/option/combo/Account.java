/*
 * Accepts drags carrying an array of Contract2 under its own flavor, as copies only. On a drop it
 * passes each contract to OptionCombo.showContract as an unselected primary leg with ratio one.
 * Other flavors are rejected both when the drag enters and at the drop. The ComboAccess argument
 * is not kept.
 */
package trader.option.combo;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import jclient.Contract2;

import jfix.SelectionMode;

import jutils.ArrayUtils;

/**
 * Drop target of the combo table: contracts dragged from a page (as an array of contracts) are
 * added to the combo as legs.
 */
class Account extends DropTargetAdapter
{
  /** The flavor pages use for dragged and copied contracts. */
  private static final DataFlavor CONTRACTS_FLAVOR = new DataFlavor(Contract2[].class, "ECs");

  final OptionCombo model;

  Account(OptionCombo model, ComboAccess access)
  {
    this.model = model;
  }

  @Override
  public void dragEnter(DropTargetDragEvent event)
  {
    // The flavor is checked on entry so that refused drags show as refused during the drag; drop
    // checks it again on its own.
    if (event.isDataFlavorSupported(CONTRACTS_FLAVOR)) {
      event.acceptDrag(DnDConstants.ACTION_COPY);
    } else {
      event.rejectDrag();
    }
  }

  @Override
  public void drop(DropTargetDropEvent event)
  {
    Transferable transferable = event.getTransferable();
    if (!transferable.isDataFlavorSupported(CONTRACTS_FLAVOR)) {
      event.rejectDrop();
      return;
    }
    // The drop is accepted before the data is read, so a later failure is reported through
    // dropComplete(false), not as a rejection.
    event.acceptDrop(DnDConstants.ACTION_COPY);
    try {
      Contract2[] contracts = (Contract2[]) transferable.getTransferData(CONTRACTS_FLAVOR);
      // showContract adds no leg for empty contracts; if the combo has no underlying yet, the
      // first contract sets it from its own. PRIMARY makes each leg a buy.
      for (Contract2 contract : contracts) {
        model.showContract(contract, SelectionMode.PRIMARY, 1, false);
      }
      event.dropComplete(true);
    } catch (Exception e) {
      // Any failure, including an array of another type, is logged and the drop reported as
      // failed; legs added before the failure stay.
      ArrayUtils.logError("combo drop failed: " + e);
      event.dropComplete(false);
    }
  }
}
