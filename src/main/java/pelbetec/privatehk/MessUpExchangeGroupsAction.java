/*
 * Checks that the selected contract is a combo and walks its legs in order. Each leg must be an
 * option with a non-blank soft dollar value from its contract definition. A leg whose value equals
 * the previous leg's has its definition's soft dollar set to "Fake". Every outcome is reported
 * through the handler's log, not through the output stream.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;

import jalrorio.ComboLeg;
import jalrorio.CalendarEntry;

import pelbetec.selection.SelectionUtils;

import jutils.ArrayUtils;

import elrelin.ContractDefinition;

class MessUpExchangeGroupsAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    MessUpExchangeGroupsAction(SimulationMgr owner, String label) {
        this.owner = owner;
        super(label);
    }

    @Override
    public void perform(ClientApp session, Component targetComponent) {
        // The contract comes from the selection of the component the action was run on.
        Contract2 selectedCombo = SelectionUtils.getSelectedContract(targetComponent);
        if (selectedCombo == null) {
            getHandler().log("No combo selected");
            return;
        }
        // A null selection and a non-combo selection get the same message.
        if (!selectedCombo.isCombo()) {
            getHandler().log("No combo selected");
            return;
        }
        CalendarEntry legs = selectedCombo.getLegs();
        // Starts null, so the first leg is never overwritten.
        String fakeSD = null;
        // Every leg must be an option with a non-blank soft dollar value; the first leg that fails
        // ends the walk, and legs already handled keep any change.
        for (int i = 0; i < legs.legCount(); i++) {
            ComboLeg leg = legs.getLeg(i);
            if (!leg.getSecType().isOption()) {
                getHandler().log("Non-option leg found");
                return;
            }
            ContractDefinition comboDef = leg.getContractDefinition();
            // A leg without a definition counts as blank.
            String theSD = comboDef == null ? null : leg.getContractDefinition().getSoftDollar();
            if (ArrayUtils.isBlank(theSD)) {
                getHandler().log("The leg does not support soft dollar");
                return;
            }
            // Each leg is compared only with the one before it. Values A, A, B set the second leg
            // to "Fake"; A, A, A set the second and third.
            if (!ArrayUtils.isBlank(fakeSD) && ArrayUtils.areEqual(theSD, fakeSD)) {
                // The definition is changed in place; no market data event is fired here.
                leg.getContractDefinition().setSoftDollar("Fake");
                // Logged once for each leg changed, so A, A, A logs it twice.
                getHandler().log("Messed Up");
            }
            // This keeps the value read before any overwrite.
            fakeSD = theSD;
        }
    }
}
