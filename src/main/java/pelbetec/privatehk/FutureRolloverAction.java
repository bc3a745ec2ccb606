/*
 * Sets the expiry of matching contracts in the client model to the last day of the current month
 * in the default time zone. The matches are ES futures and combos whose symbol is IBM, and those
 * without a definition are skipped. Each change is printed, and a note is printed when none
 * matched.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import jclient.ClientApp;
import jclient.Contract2;

import jfix.SecType;

/**
 * Makes the session's ES futures and IBM EFP (IBM combo) contracts expire this month, so the
 * future rollover offers to roll them: their definitions get the last day of the current month as
 * expiry (and this month as expiry month), as ExpirationDateAction sets an entered expiry. The label
 * says only "this month": the last day is a guess.
 */
class FutureRolloverAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    FutureRolloverAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // guess: the label says only "this month"; the last day of the month is taken
        Calendar lastDay = Calendar.getInstance();
        // getActualMaximum follows the month's real length, so it yields 30 in April and 29 in a
        // leap-year February.
        lastDay.set(Calendar.DAY_OF_MONTH, lastDay.getActualMaximum(Calendar.DAY_OF_MONTH));
        String expiry = new SimpleDateFormat("yyyyMMdd").format(lastDay.getTime());
        int count = 0;
        for (Contract2 contract : client().model().contracts()) {
            // Symbol comparison is exact and case-sensitive, so "es" does not match.
            boolean esFuture = contract.getSecType() == SecType.FUT && "ES".equals(contract.getSymbol());
            // guess: an EFP is a combo definition here (jalrorio.ComboDefinitions.FUTURE_EFP); which definition
            // a combo contract was made from no member says, so every IBM combo is taken.
            boolean ibmEfp = contract.isCombo() && "IBM".equals(contract.getSymbol());
            if ((esFuture || ibmEfp) && contract.getDefinition() != null) {
                // The first six characters of the yyyyMMdd string are its yyyyMM part, stored as
                // the expiry month before the full expiry.
                contract.getDefinition().setExpiryDate(expiry.substring(0, 6));
                contract.getDefinition().setExpiry(expiry);
                output().println(contract.getSymbol() + " " + contract.getSecType() + ": expiry " + expiry);
                count++;
            }
        }
        if (count == 0) {
            output().println("No ES FUT or IBM combo (EFP) contract is loaded");
        }
    }
}
