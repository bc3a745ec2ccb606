/*
 * Builds the target list from the selection or, without one, from the whole page model. It then
 * feeds one generated news XML per contract to the news handler with the source tag SIM and prints
 * the number sent.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.Vector;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;
import jutils.ArrayUtils;
import pelbetec.selection.SelectionLookup;

/**
 * Sends a news tick to the selected contract of the quote monitor, or to all of them; the parameter names the source (all when empty).
 */
class QuoteMonitorNewsTickAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    QuoteMonitorNewsTickAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Vector<Contract2> contracts = new Vector<Contract2>();
        Contract2 selected = SelectionLookup.forComponent(source);
        // A selected contract wins; with no selection and no page model the list stays empty, and
        // the output reports 0 contract(s).
        if (selected != null) {
            contracts.add(selected);
        } else if (app.getPageModel() != null) {
            app.getPageModel().collectEcs(contracts);
        }
        // Empty parameters become ALL; otherwise the trimmed text is used, so ' SRC1 ' gives SRC1
        // as the third argument of newsXml.
        String news = ArrayUtils.isEmpty(getParams()) ? "ALL" : getParams().trim();
        for (Contract2 contract : contracts) {
            app.getNewsManager().getNewsHandler().onResult(NewsTickAction.newsXml(contract, "Simulated news", news), "SIM");
        }
        output().println("News ticks sent to " + contracts.size() + " contract(s)");
    }
}
