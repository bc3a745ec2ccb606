/*
 * Takes the first two selected rows of the main table and checks both with QuoteRow.isInvalid. It
 * prints their descriptions and symbols, then starts a CorrelationRequester request. The result
 * goes to a BetaRequestListener built with this action, not back here.
 */
package pelbetec.privatehk;

import feature.hedging.CorrelationRequester;

import java.awt.Component;

import jclient.ClientApp;
import jclient.QuoteRow;
import jclient.SelectedRow;

class BetaCorrelationRequestAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    BetaCorrelationRequestAction(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(final ClientApp client, final Component component) {
        // PrivateHotkeyAction.flag is shared by all actions; only a zero value lets this action
        // check the selection and send a request.
        int flag = PrivateHotkeyAction.flag;
        SelectedRow[] rows = currentClient().mainTable().selectedRows();
        if(flag == 0 && rows.length < 2) {
            this.console().print("Select two valid rows in main table");
            return;
        }
        // Only the first two selected rows are used; extra selected rows are ignored.
        QuoteRow first = rows[0].row();
        QuoteRow second = rows[1].row();
        if(flag != 0) {
            return;
        }
        // The request is sent only when both rows are valid; otherwise the same hint as for too
        // few rows is printed.
        if(!QuoteRow.isInvalid(first) && !QuoteRow.isInvalid(second)) {
            this.console().print("Requesting correlation for");
            this.console().print(" - " + first.description() + " / " + first.symbol());
            this.console().print(" - " + second.description() + " / " + second.symbol());
            new CorrelationRequester().requestCorrelation(first, second, new BetaRequestListener(this));
            return;
        }
        this.console().print("Select two valid rows in main table");
    }
}
