/*
 * Parses yyyyMMdd:amount pairs from the parameters line for the selected contract. It sends them
 * as a DividendsPackage to the app's dividends service. From the same pairs it computes the
 * dividend tick values: the total of the last year, the next dividend and its date. Any parse
 * error aborts before anything is sent.
 */
package pelbetec.privatehk;

import feature.dividends.DividendsPackage;
import java.awt.Component;
import java.text.SimpleDateFormat;
import jclient.ClientApp;
import jclient.Contract2;
import jutils.ArrayUtils;
import pelbetec.selection.SelectionLookup;

/**
 * Sends a dividends tick (yyyyMMdd:amount;... in the parameters line) for the selected contract to its dividend schedule and its dividend tick.
 */
class DividendsTickAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    DividendsTickAction(SimulationMgr owner, String label) {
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
        // Empty parameters give one empty entry. Its missing amount makes pair[1] throw, which
        // leads to the example message.
        String[] entries = ArrayUtils.nullToEmpty(getParams()).trim().split(";");
        long[] dates = new long[entries.length];
        double[] amounts = new double[entries.length];
        try {
            for (int i = 0; i < entries.length; i++) {
                String[] pair = entries[i].split(":");
                // Each date is parsed as midnight in the default time zone and kept as epoch
                // milliseconds, at the same index as its amount.
                dates[i] = new SimpleDateFormat("yyyyMMdd").parse(pair[0].trim()).getTime();
                amounts[i] = Double.parseDouble(pair[1].trim());
            }
        } catch (Exception e) {
            output().println("Example: 20240515:0.23;20240815:0.24");
            return;
        }
        app.getDividendsService().setDividends(new DividendsPackage(contract.getConid(), dates, amounts));
        // and as the contract's dividend tick, which the dividend columns read: the dividends of the past 12 months, the next one and its date
        torlerel.TickFilter tick = contract.getTickData().getDividendTick();
        long now = System.currentTimeMillis(), next = Long.MAX_VALUE;
        double pastYear = 0;
        // Starts at Double.MAX_VALUE and keeps that value when no date lies in the future.
        tick.setNextDividend(Double.MAX_VALUE);
        for (int i = 0; i < dates.length; i++) {
            // 365L keeps the product in long; 31,536,000,000 ms would overflow int. Example: 0.23
            // paid 100 days ago and 0.24 paid 400 days ago give a total of 0.23.
            pastYear += dates[i] <= now && dates[i] > now - 365L * 24 * 3600 * 1000 ? amounts[i] : 0;
            // The earliest future date wins; with 0.24 due in 30 days and 0.25 in 120 days, the
            // next dividend is 0.24.
            if (dates[i] > now && dates[i] < next) {
                next = dates[i];
                tick.setNextDividend(amounts[i]);
            }
        }
        // With no future date, the date is null and the amount stays at its starting value.
        tick.setNextDividendDate(next == Long.MAX_VALUE ? null : new java.util.Date(next));
        tick.setDividendsPerShare(pastYear);
        contract.setDividendTicks(tick);
        output().println(entries.length + " dividend(s) sent for " + contract.getSymbol());
    }
}
