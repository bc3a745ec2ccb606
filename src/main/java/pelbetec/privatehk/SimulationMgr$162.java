package pelbetec.privatehk;

import feature.dividends.DividendsPackage;
import java.awt.Component;
import java.text.SimpleDateFormat;
import jclient.ClientApp;
import jclient.Contract2;
import jutils.ArrayUtils;
import pelbetec.selection.SelectionLookup;

/**
 * Sends a dividends tick (yyyyMMdd:amount;... in the parameters line) for the selected contract to its dividend schedule.
 */
class SimulationMgr$162 extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SimulationMgr$162(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        if (contract == null) {
            output().println("Please select valid ticker row on a page");
            return;
        }
        String[] entries = ArrayUtils.nullToEmpty(getParams()).trim().split(";");
        long[] dates = new long[entries.length];
        double[] amounts = new double[entries.length];
        try {
            for (int i = 0; i < entries.length; i++) {
                String[] pair = entries[i].split(":");
                dates[i] = new SimpleDateFormat("yyyyMMdd").parse(pair[0].trim()).getTime();
                amounts[i] = Double.parseDouble(pair[1].trim());
            }
        } catch (Exception e) {
            output().println("Example: 20240515:0.23;20240815:0.24");
            return;
        }
        app.getDividendsService().setDividends(new DividendsPackage(contract.getConid(), dates, amounts));
        output().println(entries.length + " dividend(s) sent for " + contract.getSymbol());
    }
}
