/*
 * Takes the selected contract record and, only when private mode is allowed, parses a fixed
 * book-update string. It parses it with the contract's price format into a BookUpdate. The static
 * apply merges the rows of that update into the contract's depth book.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jccp.BookUpdate;

import jclient.ClientApp;
import jclient.ContractRecord;
import jclient.record.BookUpdateParser;

/**
 * Private hotkey that loads a fixed, small simulated order book into the currently selected
 * contract record.
 */
class DeepDataAction extends PrivateHotkeyAction
  {
    final SimulationMgr simulationMgr;

    DeepDataAction(SimulationMgr simulationMgr, String name)
    {
      super(name);
      this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
      // The record comes from the app's selection, not from the component passed in.
      ContractRecord record = app.selection().getSelected();
      // Does nothing when no record is selected or private mode is not allowed.
      if ((record != null) && (app.access().isPrivateModeAllowed())) {
        String fullBook = "ib/0/3@96.84/,ib/1/6@96.83/,ib/2/6@96.82000000000001/,ib/3/35@96.81/,ib/4/29@96.8/,ib/5/27@96.79/,ib/6/48@96.77/,ib/7/14@96.76/,ib/8/30@96.75/,ib/9/77@96.74000000000001/,ib/10/15@96.73/,ib/11/8@96.72/,ib/12/40@96.71000000000001/,ib/13/15@96.7/,ib/14/8@96.67/,ib/15/20@96.65/,ib/16/3@96.63/,ib/17/3@96.62/,ib/18/11@96.61/,ib/19/31@96.60000000000001/,ub/16/2@0.0/,ub/17/2@0.0/,ub/3/25@0.0/,ub/4/39@0.0/,ub/6/47@0.0/,ub/12/41@0.0/,ub/13/14@0.0/,ub/5/28@0.0/,ub/9/78@0.0/,is/0/3@96.62/,is/1/6@96.63/,is/2/6@96.63000000000001/,is/3/35@96.64/,is/4/29@96.68/,is/5/27@96.71/,is/6/48@96.72/,is/7/14@96.73/,is/8/30@96.74/,is/9/77@96.74000000000001/,is/10/15@96.75/,is/11/8@96.761/,is/12/40@96.77000000000001/,is/13/15@96.78/,is/14/8@96.79/,is/15/20@96.80/,is/16/3@96.81/";
        // feeds a small simulated book into the selected record
        BookUpdate update = BookUpdateParser.parse(record, "ib/0/1@10/,ib/1/1@9/,ib/2/1@8/,is/0/2@11/,is/1/2@12/,is/2/3@13/", record.getContract().getDescriptor().getPriceFormat());
        // The parsed update is applied directly to the record's book model.
        apply(record.getContract().getDepthBook(), update);
      }
    }
  
    /** The book update's rows go into the depth book: an update row replaces the row of its side and level, an insert row is added. */
    static void apply(java.util.List<Object> book, jccp.BookUpdate update) {
      // The whole merge holds the book's lock, so other code that synchronizes on the same list
      // never sees half an update.
      synchronized (book) {
        for (jccp.BookUpdate.Row row : update.getRows()) {
          // Example: the book holds a row for side S, level 2, and the update has a 'u' row for
          // side S, level 2. The old row is removed and the new one appended. Rows with any other
          // operation are appended next to the existing ones.
          if (row.getOperation() == 'u') {
            book.removeIf(o -> o instanceof jccp.BookUpdate.Row && ((jccp.BookUpdate.Row) o).getSide() == row.getSide() && ((jccp.BookUpdate.Row) o).getLevel() == row.getLevel());
          }
          // Rows are always appended at the end, so the list order follows arrival, not level.
          book.add(row);
        }
      }
    }
  }
